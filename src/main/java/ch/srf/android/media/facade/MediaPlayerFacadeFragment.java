/*
 * Adapts the player facade to an SRGLetterbox fragment. Binding makes the facade the letterbox
 * listener and installs the controller; a LetterboxFragment also reports segment highlights back
 * to it. Play and prepare forward the URN and position to the component, and state changes show or
 * hide the controls overlay. Showing happens at once, while hiding is posted on a Handler after a
 * delay, so a show that follows soon after cancels the pending hide. Highlighted segments are
 * converted to MediaInfo, cached and reported to the listener.
 */
package ch.srf.android.media.facade;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.fragment.LetterboxFragment;
import ch.srf.android.media.util.Urn;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class MediaPlayerFacadeFragment extends AbstractMediaPlayerFacade<SRGLetterbox> implements SegmentSupport, SRGLetterbox.Listener, LetterboxFragment.OnSegmentHighlightListener {

    /**
     * Delay in ms before the overlay hides after playback starts.
     */
    public static final int CONTROLS_HIDING_TIMEOUT = 1000;
    /**
     * Last highlighted segment as MediaInfo, or null when none is highlighted; it stays unchanged
     * while no listener is set.
     */
    private MediaInfo segmentInfo;

    public MediaPlayerFacadeFragment(Context context, boolean videoOrAudio) {
        super(context, videoOrAudio);
    }

    public MediaPlayerFacadeFragment(Context context, boolean videoOrAudio, Profiler profiler) {
        super(context, videoOrAudio, profiler);
    }

    @Override
    protected SRGLetterboxController onCreateLetterboxController(SRGLetterbox component) {
        return component.getLetterboxController();
    }

    @Override
    protected void onBind(SRGLetterbox component, SRGLetterboxController controller) {
        component.setListener(this);
        // The controller is replaced only when the component holds a different one.
        if (component.getLetterboxController() != controller) {
            component.setLetterboxController(controller);
        }
        // Only LetterboxFragment offers the segment highlight hook, so other letterboxes report no
        // segments.
        if (component instanceof LetterboxFragment) {
            ((LetterboxFragment) component).setOnSegmentHighlightListener(this);
        }
    }

    @Override
    protected void onUnbind(SRGLetterbox component) {
        component.setListener(null);
        component.setLetterboxController(null);
        if (component instanceof LetterboxFragment) {
            ((LetterboxFragment) component).setOnSegmentHighlightListener(null);
        }
    }

    @Override
    public void setControlsOverlayVisible(boolean visible, boolean sticky) {
        FragmentActivity activity = getComponent().getActivity();
        // Does nothing while the fragment has no activity or the activity is in picture-in-picture
        // mode.
        if (activity != null && !Compat.isInPictureInPictureMode(activity)) {
            getComponent().setUserInterface(visible, sticky);
        }
    }

    @Override
    protected void onStateChanged(int state) {
        // Paused and stopped show the controls at once, started hides them after the delay, and
        // every other state leaves the overlay as it is; super runs after this.
        switch (state) {
            case STATE_PAUSED:
                doShowControls();
                break;
            case STATE_STARTED:
                doHideControls();
                break;
            case STATE_STOPPED:
                doShowControls();
                break;
        }
        super.onStateChanged(state);
    }

    @Override
    protected void onPlay(SRGLetterbox component, Urn media, long position, boolean resume) {
        final SRGLetterboxController.PlaybackSettings playbackSettings = getPlaybackSettings();
        // A position of -1 becomes null, so the player picks its own start; 5000 is passed through
        // as 5000.
        component.play(media.toString(), position != -1 ? position : null, playbackSettings);
        // In stand-alone playback, the segment view is taken out of its parent layout.
        if (playbackSettings.isStandAlone() && getComponent() != null && getComponent().getView() != null) {
            final View segmentView = getComponent().getView().findViewById(R.id.srg_segment_view);
            if (segmentView != null) {
                final ViewGroup parent = (ViewGroup) segmentView.getParent();
                parent.removeView(segmentView);
            }
        }
        doHideControls();
    }

    @Override
    protected void onPrepare(SRGLetterbox component, Urn media, long position) {
        component.prepare(media.toString(), position != -1 ? position : null, getPlaybackSettings());
        doShowControls();
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the facade; only the delayed hide is queued here.
     */
    private final Handler lazyControlsDispatcher = new Handler();

    private void doHideControls() {
        // Clearing all pending messages keeps at most one hide queued; a play followed by a pause
        // within 1000 ms cancels the hide.
        lazyControlsDispatcher.removeCallbacksAndMessages(null);
        // A sticky hide, unlike the non-sticky show below.
        lazyControlsDispatcher.postDelayed(() -> setControlsOverlayVisible(false, true), CONTROLS_HIDING_TIMEOUT);
    }

    private void doShowControls() {
        lazyControlsDispatcher.removeCallbacksAndMessages(null);
        setControlsOverlayVisible(true, false);
    }

    @Override
    protected void onPause(SRGLetterbox component) {
        component.pause();
    }

    @Override
    public void onFullScreenClick(SRGLetterbox letterbox, boolean selected) {
        if (getListener() != null)
            getListener().onFullScreenChanged(selected);
    }

    @Override
    public void onMediaDisplayed(SRGLetterbox letterbox, String mediaUrn, String playerId) {
        // unused
    }

    @Override
    public void onControlVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            if (getListener() != null)
                getListener().onControlsDisplayed();
            // The progress element follows the controls; INVISIBLE keeps its layout space while
            // hidden.
            setControlVisibility(MediaPlayerFacade.PROGRESS, View.VISIBLE);
        } else {
            if (getListener() != null)
                getListener().onControlsHidden();
            setControlVisibility(MediaPlayerFacade.PROGRESS, View.INVISIBLE);
        }
    }

    @Override
    public void onSegmentHighlighted(SRGLetterbox letterbox, Segment segment) {
        // Without a listener the event is dropped and segmentInfo keeps its old value.
        if (getListener() == null)
            return;
        segmentInfo = segment != null ? getMediaEntityConverter().toMediaInfo(segment) : null;
        getListener().onSegmentChanged(segmentInfo, getMediaInfo());
        if (segment != null && segment.getBlockingReason() != null) {
            // Falls back to the chapter info when the converter gave no segment info.
            getListener().onBlocked(segmentInfo == null ? getMediaInfo() : segmentInfo, segment.getBlockingReason());
        }
    }

    @Override
    public void onUserSelectedContinuousPlayback(SRGLetterbox letterbox) {
        // unused
    }

    @Override
    public void onUserCanceledContinuousPlayback(SRGLetterbox letterbox) {
        // unused
    }

    @Override
    public void onUserSegmentClick(SRGLetterbox letterbox) {
        // unused
    }

    @Override
    public MediaInfo getSegmentInfo() {
        return segmentInfo;
    }
}
