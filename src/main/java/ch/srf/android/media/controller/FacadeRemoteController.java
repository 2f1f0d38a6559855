/*
 * Exposes a MediaPlayerFacade through the RemoteController interface, so callers can drive local
 * playback with the same calls they use for a remote device. Each call reads connection state,
 * playback state and media info straight from the facade, and nothing is cached here. Seeking is
 * built from a pause, a stored initial position and a new play.
 */
package ch.srf.android.media.controller;

import android.os.Build;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.media.facade.MediaPlayerFacade;

public class FacadeRemoteController implements RemoteController {

    private MediaPlayerFacade mediaPlayerFacade;

    public FacadeRemoteController(MediaPlayerFacade mediaPlayerFacade) {
        this.mediaPlayerFacade = mediaPlayerFacade;
    }

    @Override
    public void connect() {
        // Connecting only prepares the facade; isConnected then reports true once the facade's
        // state is anything other than STATE_UNBOUND.
        mediaPlayerFacade.prepare();
    }

    @Override
    public void disconnect() {

        // Disconnecting only pauses playback; nothing is released or unbound here.
        mediaPlayerFacade.pause();
    }

    @Override
    public boolean isConnected() {
        // Any facade state other than STATE_UNBOUND counts as connected.
        return !(MediaPlayerFacade.STATE_UNBOUND == mediaPlayerFacade.getState());
    }

    @Override
    public Defer play() {
        return  mediaPlayerFacade.play();

    }

    @Override
    public boolean isPlaying() {
        // Treats the facade as playing for STATE_STARTING or STATE_STARTED, the same two values
        // AutoPlayFacade checks before keeping a player running.
        return MediaPlayerFacade.STATE_STARTING == mediaPlayerFacade.getState() || MediaPlayerFacade.STATE_STARTED == mediaPlayerFacade.getState();
    }

    @Override
    public Defer pause() {
        // Any result of the facade's pause is not passed on; callers get the factory's dummy Defer
        // instead.
        mediaPlayerFacade.pause();
        return DeferFactory.getInstance().dummy();
    }

    @Override
    public Defer seek(long position) {
        // A seek pauses, stores the target as the initial position and plays again, so the
        // returned Defer is the one from that play call; seek(30000) becomes pause,
        // setInitialPosition(30000), play().
        mediaPlayerFacade.pause();
        mediaPlayerFacade.setInitialPosition(position);
        return  mediaPlayerFacade.play();


    }

    @Override
    public String getDeviceName() {
        // Reports the handset's own model name, not anything about the media.
        return Build.MODEL;
    }

    @Override
    public String getTitle() {
        return mediaPlayerFacade.getMediaInfo() != null ? mediaPlayerFacade.getMediaInfo().getTitle() : null;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayerFacade.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Without media info the duration is 0; longValue truncates the float length, so 12.7
        // becomes 12, and a length the converter set to -1 is returned as -1.
        return mediaPlayerFacade.getMediaInfo() != null ? mediaPlayerFacade.getMediaInfo().getLength().longValue() : 0;
    }

    @Override
    public boolean isLive() {
        return mediaPlayerFacade.getMediaInfo() != null ? mediaPlayerFacade.getMediaInfo().isLive().booleanValue() : false;
    }

    @Override
    public boolean isSeekAllowed() {
        // Always true, whether or not isLive reports a live stream.
        return true;
    }

    @Override
    public void setListener(Listener listener) {

    }



}
