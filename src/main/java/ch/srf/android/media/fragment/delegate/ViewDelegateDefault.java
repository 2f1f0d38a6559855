// The player screen's default view, a letterbox fragment filling the screen (layout
// srflib_media_player_default), which follows the facade's listener events.
package ch.srf.android.media.fragment.delegate;

import android.content.Intent;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;

public class ViewDelegateDefault implements ViewDelegate {
    private final int orientations;
    private final boolean useT1;
    private View mediaView;
    private MediaInfo mediaInfo;
    private Error error;
    private boolean autoplay = true;
    private boolean chromecast;

    public ViewDelegateDefault() {
        this(0, true);
    }

    /** orientations: 0 follows the user, others keep the screen as it is. */
    public ViewDelegateDefault(int orientations, boolean useT1) {
        this.orientations = orientations;
        this.useT1 = useT1;
    }

    @Override
    public View onCreateView(MediaPlayerFragment fragment) {
        mediaView = fragment.getLayoutInflater().inflate(R.layout.srflib_media_player_default, null, false);
        onContextChanged(fragment);
        return mediaView;
    }

    /** The screen the player is shown in changed (new activity or configuration). */
    protected void onContextChanged(MediaPlayerFragment fragment) {
    }

    /** The listener the facade reports to besides the fragment; null when none. */
    protected MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View mediaView) {
        return null;
    }

    @Override
    public void onBind(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        this.error = null;
    }

    @Override
    public void onError(MediaInfo mediaInfo, Error error) {
        this.mediaInfo = mediaInfo;
        this.error = error;
    }

    @Override
    public void onUnbind() {
        this.mediaInfo = null;
    }

    @Override
    public void onConfigurationChanged(MediaPlayerFragment fragment, Intent data) {
        onContextChanged(fragment);
    }

    /** Starts the media at once when autoplay is on, else only prepares it. */
    @Override
    public void onMediaPlayerFacadeCreated(MediaPlayerFacade<?> mediaPlayerFacade) {
        MediaPlayerFacade.Listener listener = onCreateMediaPlayerFacadeListener(mediaView);
        if (listener != null) {
            mediaPlayerFacade.setListener(listener);
        }
        if (mediaPlayerFacade.getMediaUrn() != null) {
            if (autoplay) {
                mediaPlayerFacade.play();
            } else {
                mediaPlayerFacade.prepare();
            }
        }
    }

    @Override
    public void onChromecastChanged(boolean connected) {
        chromecast = connected;
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    @Override
    public boolean isAutoplay() {
        return autoplay;
    }

    @Override
    public boolean isAllowUserOrientation() {
        return orientations == 0;
    }

    @Override
    public void onEnterPictureInPicture() {
    }

    @Override
    public void onLeavePictureInPicture() {
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Error getError() {
        return error;
    }
}
