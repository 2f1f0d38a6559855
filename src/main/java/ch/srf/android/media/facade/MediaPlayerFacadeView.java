/*
 * Adapts the player facade to an SRGLetterboxView. Binding installs the facade's controller on the
 * view and makes the facade its click listener; unbinding removes both. Play, prepare and pause go
 * through the view's current controller and are skipped when the view has none, for example after
 * unbind. Any click on the view is reported as a fullscreen action.
 */
package ch.srf.android.media.facade;

import android.content.Context;
import android.view.View;

import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxView;

public class MediaPlayerFacadeView extends AbstractMediaPlayerFacade<SRGLetterboxView> implements View.OnClickListener {

    public MediaPlayerFacadeView(Context context, boolean videoOrAudio) {
        super(context, videoOrAudio);
    }

    @Override
    protected SRGLetterboxController onCreateLetterboxController(SRGLetterboxView component) {
        return component.getLetterboxController();
    }

    @Override
    protected void onBind(SRGLetterboxView component, SRGLetterboxController controller) {
        component.setLetterboxController(controller);
        component.setOnClickListener(this);
    }

    @Override
    protected void onUnbind(SRGLetterboxView component) {
        component.setLetterboxController(null);
        component.setOnClickListener(null);
    }

    @Override
    protected void onPlay(SRGLetterboxView component, Urn media, long position, boolean resume) {
        if (component.getLetterboxController() != null) {
            // With resume set, playback is muted and the audio focus flag is 0; otherwise it is
            // unmuted with flag 2.
            component.getLetterboxController().setMute(resume);
            component.getLetterboxController().setAudioFocusBehaviorFlag(resume ? 0 : 2);
            // -1 is passed as null, meaning no explicit start position.
            component.getLetterboxController().play(media.toString(), position != -1 ? position : null, getPlaybackSettings());
        }
    }

    @Override
    protected void onPrepare(SRGLetterboxView component, Urn media, long position) {
        if (component.getLetterboxController() != null) {
            component.getLetterboxController().prepare(media.toString(), position != -1 ? position : null, getPlaybackSettings());
        }
    }

    @Override
    protected void onPause(SRGLetterboxView component) {
        if (component.getLetterboxController() != null)
            component.getLetterboxController().pause();
    }

    @Override
    public void onClick(View v) {
        // Any click on the bound view reports ACTION_FULLSCREEN through the base class.
        onActionPerformed(ACTION_FULLSCREEN);
    }
}
