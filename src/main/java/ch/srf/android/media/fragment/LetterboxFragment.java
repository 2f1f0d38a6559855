/*
 * Customises the library's SRGLetterbox fragment. It always switches to the secondary controller,
 * keeps the screen on while playing, and hides its UI when attached in picture-in-picture. It adds
 * no state to saved instance state and no menu items of its own. Segment highlights are passed on,
 * after the superclass handles them, to one optional listener, which the fragment facade sets on
 * bind and clears on unbind. On detach, a retained instance has a private framework flag reset by
 * reflection. Exceptions from the superclass's player-disconnect handling are wrapped.
 */
package ch.srf.android.media.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.srf.android.component.helper.NestedFragmentHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Functions;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;

import java.lang.reflect.Field;

public class LetterboxFragment extends SRGLetterbox {

    public interface OnSegmentHighlightListener {
        void onSegmentHighlighted(SRGLetterbox letterbox, Segment segment);
    }

    private OnSegmentHighlightListener onSegmentHighlightListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null && Compat.isInPictureInPictureMode(getActivity())) {
            // With all flags false, the UI starts hidden when the activity is already in
            // picture-in-picture at attach.
            setUserInterface(false, false, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getRetainInstance()) {
            // reset the private layout flag so the retained nested fragment can be re-added
            Functions.uncheckedException(() -> {
                // Reflection on the private androidx Fragment field; a failure is logged as a
                // warning rather than thrown.
                final Field mFromLayout = Fragment.class.getDeclaredField("mFromLayout");
                mFromLayout.setAccessible(true);
                mFromLayout.set(this, false);
            }, "failed to set mFromLayout - retain nested fragment probably do not work --- see androidx.fragment.app.FragmentManager, line 1306.", LogHelper.WARN);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // nothing
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before delegating to the superclass view creation.
        setKeepScreenOn(LetterboxPlayerView.KeepScreenOn.WHEN_PLAYING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void useMainController() {
        // always use the secondary controller
        useSecondaryController();
    }

    @Override
    public void setLetterboxController(SRGLetterboxController letterboxController) {
        super.setLetterboxController(letterboxController);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        final NestedFragmentHelper helper = new NestedFragmentHelper();
        // The default animator is passed through NestedFragmentHelper together with the transition
        // arguments.
        return helper.keepNestedFragmentOnExit(this, transit, enter, nextAnim, super.onCreateAnimator(transit, enter, nextAnim));
    }

    @Override
    public void onSegmentHighlighted(@Nullable Segment segment) {
        // The superclass runs first; the listener then gets the same segment, which may be null.
        super.onSegmentHighlighted(segment);
        if (onSegmentHighlightListener != null) {
            onSegmentHighlightListener.onSegmentHighlighted(this, segment);
        }
    }

    public void setOnSegmentHighlightListener(OnSegmentHighlightListener onSegmentHighlightListener) {
        this.onSegmentHighlightListener = onSegmentHighlightListener;
    }

    public OnSegmentHighlightListener getOnSegmentHighlightListener() {
        return onSegmentHighlightListener;
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController letterboxController, SRGMediaPlayerController oldMediaPlayerController) {
        // The superclass call runs inside Functions.uncheckedException under the label
        // onMediaPlayerDisconnected.
        Functions.uncheckedException(() -> {
            super.onMediaPlayerDisconnected(letterboxController, oldMediaPlayerController);
        }, "onMediaPlayerDisconnected");
    }
}
