/*
 * Provides the play/pause button shown in the picture-in-picture window and handles taps on it.
 * buildRemoteActions finds the activity's MediaPlayerFragment and its letterbox controller, then
 * builds a single action whose label and icon depend on the playback state. The action's broadcast
 * comes back to onReceive, which looks up the activity recorded by PictureInPictureController,
 * toggles playback, and replaces the window's actions so the button shows the new state.
 */
package ch.srf.android.media.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.srf.android.R;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import java.util.ArrayList;
import java.util.List;

public class PipPlayPauseReceiver extends BroadcastReceiver {

    public static List<RemoteAction> buildRemoteActions(Activity activity) {
        List<RemoteAction> actions = new ArrayList<>();

        // The list stays empty when there is no player fragment or no controller, so the PIP
        // window then shows no actions.
        MediaPlayerFragment mediaPlayerFragment = findMediaPlayerFragment(activity);
        if (mediaPlayerFragment == null) {
            return actions;
        }

        SRGLetterboxController controller = ((SRGLetterbox) mediaPlayerFragment.getMediaPlayerFacade().getComponent()).getLetterboxController();
        if (controller == null) {
            return actions;
        }

        // The label names the action to take next: while playing, the button offers pause,
        // otherwise it offers play.
        String title = controller.isPlaying() ? activity.getString(R.string.media_player_pip_pause) : activity.getString(R.string.media_player_pip_play);
        // A fixed request code of 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse and update
        // the same pending broadcast instead of creating new ones.
        PendingIntent actionIntent = PendingIntent.getBroadcast(activity, 0, new Intent(activity, PipPlayPauseReceiver.class), IntentUtil.combineWithImmutable(IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT)));
        actions.add(new RemoteAction(Icon.createWithResource(activity, controller.isPlaying() ? R.drawable.player_control_pause : R.drawable.player_control_play),
                title, title, actionIntent));

        return actions;
    }

    private static MediaPlayerFragment findMediaPlayerFragment(Activity activity) {
        // Assumes the activity is a FragmentActivity and returns the first MediaPlayerFragment in
        // its fragment manager.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaPlayerFragment) {
                return (MediaPlayerFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A tap after the activity has left PIP finds no recorded activity and does nothing.
        FragmentActivity activity = (FragmentActivity) PictureInPictureController.getCurrentPipActivity();
        if (activity == null) {
            return;
        }

        togglePlayback(activity);

        // Rebuild the actions so they reflect the new playback state
        PictureInPictureParams params = new PictureInPictureParams.Builder().setActions(buildRemoteActions(activity)).build();
        // Only the actions are passed here, so the rebuilt button replaces the old one.
        activity.setPictureInPictureParams(params);
    }

    private void togglePlayback(FragmentActivity activity) {
        MediaPlayerFragment mediaPlayerFragment = findMediaPlayerFragment(activity);
        if (mediaPlayerFragment == null) {
            return;
        }

        SRGLetterboxController controller = ((SRGLetterbox) mediaPlayerFragment.getMediaPlayerFacade().getComponent()).getLetterboxController();
        if (controller == null) {
            return;
        }

        if (controller.isPlaying()) {
            controller.pause();
        } else {
            controller.play();
        }
    }
}
