// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.srgmediaplayer.fragment;

import android.os.Bundle;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;

/** The letterbox player fragment: a Media3 PlayerView showing its controller's player. */
public class SRGLetterbox extends Fragment {
    private static SRGLetterboxController mainController;

    public interface Listener {
        void onFullScreenClick(SRGLetterbox letterbox, boolean selected);

        void onMediaDisplayed(SRGLetterbox letterbox, String mediaUrn, String playerId);

        void onControlVisibilityChanged(int visibility);

        void onUserSelectedContinuousPlayback(SRGLetterbox letterbox);

        void onUserCanceledContinuousPlayback(SRGLetterbox letterbox);

        void onUserSegmentClick(SRGLetterbox letterbox);
    }

    private SRGLetterboxController letterboxController;
    private Listener listener;
    private PlayerView playerView;
    private boolean userInterfaceVisible = true;
    private boolean segmentsEnabled;
    private Rational defaultAspectRatio;
    private LetterboxPlayerView.KeepScreenOn keepScreenOn = LetterboxPlayerView.KeepScreenOn.NEVER;
    private boolean secondary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new PlayerView(inflater.getContext());
        playerView.setId(R.id.srg_media_control);
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            if (listener != null) {
                listener.onControlVisibilityChanged(visibility);
            }
        });
        playerView.setKeepScreenOn(keepScreenOn == LetterboxPlayerView.KeepScreenOn.ALWAYS);
        attachPlayer();
        return playerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    public SRGLetterboxController getLetterboxController() {
        if (letterboxController == null && getContext() != null) {
            if (secondary) {
                letterboxController = new SRGLetterboxController(getContext());
            } else {
                if (mainController == null) {
                    mainController = new SRGLetterboxController(getContext());
                }
                letterboxController = mainController;
            }
        }
        return letterboxController;
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        SRGLetterboxController old = this.letterboxController;
        this.letterboxController = letterboxController;
        if (old != null && old != letterboxController) {
            onMediaPlayerDisconnected(old, null);
        }
        attachPlayer();
    }

    /** Uses the controller shared by all letterboxes. */
    public void useMainController() {
        secondary = false;
    }

    /** Uses a controller of its own. */
    public void useSecondaryController() {
        secondary = true;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void play(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        getLetterboxController().play(urn, position, settings);
        attachPlayer();
        if (listener != null) {
            listener.onMediaDisplayed(this, urn, null);
        }
    }

    public void prepare(String urn, Long position, SRGLetterboxController.PlaybackSettings settings) {
        getLetterboxController().prepare(urn, position, settings);
        attachPlayer();
    }

    public void pause() {
        if (letterboxController != null) {
            letterboxController.pause();
        }
    }

    public void setUserInterface(boolean visible, boolean sticky) {
        setUserInterface(visible, sticky, true);
    }

    public void setUserInterface(boolean visible, boolean sticky, boolean animated) {
        userInterfaceVisible = visible;
        if (playerView != null) {
            playerView.setUseController(visible || !sticky);
            if (visible) {
                playerView.showController();
            } else {
                playerView.hideController();
            }
        }
    }

    public boolean isUserInterfaceVisible() {
        return userInterfaceVisible;
    }

    public void setSegmentsEnabled(boolean segmentsEnabled) {
        this.segmentsEnabled = segmentsEnabled;
    }

    public void setDefaultAspectRatio(Rational aspectRatio) {
        this.defaultAspectRatio = aspectRatio;
    }

    public void setKeepScreenOn(LetterboxPlayerView.KeepScreenOn keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    /** Called when the segment being played changes (null: none). */
    public void onSegmentHighlighted(@Nullable Segment segment) {
    }

    /** Called when this letterbox lets go of a controller. */
    public void onMediaPlayerDisconnected(SRGLetterboxController letterboxController, SRGMediaPlayerController oldMediaPlayerController) {
        if (playerView != null && playerView.getPlayer() == letterboxController.getPlayer()) {
            playerView.setPlayer(null);
        }
    }

    private void attachPlayer() {
        if (playerView != null && letterboxController != null) {
            playerView.setPlayer(letterboxController.getPlayer());
        }
    }
}
