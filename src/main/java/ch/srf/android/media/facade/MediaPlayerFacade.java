/*
 * Contract for driving a media player through a UI component of type Component. A caller binds a
 * component, or a player id with a fallback view, sets the media URN and an optional start
 * position, then calls prepare, play, pause or stop; prepare, both play variants and stop return a
 * Defer. Progress is read back through getState, getCurrentPosition and getDuration. Playback
 * events go to the Listener and user actions go by id to the ActionCallback.
 */
package ch.srf.android.media.facade;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.intf.aware.ContextAware;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.util.Urn;

public interface MediaPlayerFacade<Component> extends ContextAware {

    String TYPE_VIDEO = "video";
    String TYPE_AUDIO = "audio";

    /**
     * Playback states count up from STATE_STOPPED (0 to 6); the binding states are negative (-2,
     * -1), so they never collide with a playback state.
     */
    int STATE_STOPPED = 0;
    int STATE_STARTED = STATE_STOPPED + 1;
    int STATE_PAUSED = STATE_STOPPED + 2;
    int STATE_ERROR = STATE_STOPPED + 3;
    int STATE_INTERMEDIATE = STATE_STOPPED + 4;
    int STATE_STARTING = STATE_STOPPED + 5;
    int STATE_PREPARED = STATE_STOPPED + 6;
    int STATE_UNBOUND = -2;
    int STATE_BOUND = -1;

    /**
     * Action ids handed to ActionCallback.onActionPerformed; for example, a click on the view
     * facade reports ACTION_FULLSCREEN.
     */
    int ACTION_PLAY = 1;
    int ACTION_PAUSE = 2;
    int ACTION_REPLAY = 3;
    int ACTION_SEEK = 4;
    int ACTION_FULLSCREEN = 5;

    /**
     * Ids of overlay elements; the fragment facade passes PROGRESS to setControlVisibility to show
     * or hide the progress element.
     */
    int PLACEHOLDER = 21;
    int LOADER = 22;
    int PROGRESS = 23;
    int ERROR_PLACEHOLDER = 24;

    interface ActionCallback {
        void onActionPerformed(int id);
    }

    interface Listener {
        void onStarted(MediaInfo chapter);

        void onCompleted(MediaInfo chapter);

        void onPaused(MediaInfo chapter);

        void onStopped(MediaInfo chapter);

        void onError(MediaInfo chapter);

        /**
         * The fragment facade calls this with the segment's blocking reason as message, falling
         * back to the chapter when no segment info exists.
         */
        void onBlocked(MediaInfo chapter, String message);

        void onFullScreenChanged(boolean fullScreen);

        void onControlsDisplayed();

        void onControlsHidden();

        void onChromecastChanged(boolean available);

        /**
         * The segment is null when no segment is highlighted.
         */
        void onSegmentChanged(MediaInfo segment, MediaInfo chapter);
    }

    MediaSessionCompat getMediaSession();

    boolean isServiceRunning();

    void startService();

    void stopService(boolean stopOngoingNotification);

    void bind(Component component);

    void bind(int playerId, View fallbackView);

    void unbind(boolean force);

    void setMediaUrn(Urn mediaUrn);

    Urn getMediaUrn();

    /**
     * The facades treat -1 as "no explicit start position" and pass null to the player in that
     * case.
     */
    void setInitialPosition(long pos);

    long getInitialPosition();

    long getCurrentPosition();

    long getDuration();

    MediaInfo getMediaInfo();

    void setPlayCurrentChapterOnly(boolean currentEpisodeOnly);

    boolean isPlayCurrentChapterOnly();

    Defer prepare();

    Defer play();

    Defer play(boolean reset);

    void pause();

    Defer stop();

    int getState();

    Listener getListener();

    void setListener(Listener listener);

    Component getComponent();

    ActionCallback getActionCallback();

    void setActionCallback(ActionCallback actionCallback);

    void setControlsOverlayVisible(boolean visible, boolean sticky);

    void setTouchVisibility(boolean touchVisibility);

    boolean isTouchVisibility();
}
