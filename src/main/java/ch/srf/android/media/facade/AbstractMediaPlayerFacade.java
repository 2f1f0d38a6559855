// The common part of the player facades. It binds a player component (letterbox fragment or view)
// to a letterbox controller, keeps the media urn and start position, follows the controller's
// Media3 player to report started/paused/stopped/completed/error to its listener, and registers
// itself under a UUID so that media buttons (MediaPlayerFacadeRestricted) can reach it, until an
// unbind releases its component.
package ch.srf.android.media.facade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.receiver.RemoteControlReceiver;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Subclasses supply the component-specific hooks (create controller, bind, unbind, play, prepare,
 * pause). This class keeps the state machine, the registry entry and the Media3 listener wiring.
 * Every state change goes through setState, so listeners see each distinct transition once.
 */
public abstract class AbstractMediaPlayerFacade<Component> implements MediaPlayerFacade<Component> {
    /**
     * Registry read by find, keyed by each facade's UUID. Entries are added in the constructor and
     * again in bind. They are removed only when unbind actually releases a component.
     */
    private static final Map<UUID, AbstractMediaPlayerFacade<?>> FACADES = new HashMap<>();

    private final UUID uuid = UUID.randomUUID();
    private final boolean useSharedController;
    private final Profiler profiler;
    /**
     * Listener callbacks are posted to the main looper, so they run on the main thread after the
     * calling method has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaEntityConverter mediaEntityConverter = new MediaEntityConverter();
    /**
     * Control ids map to View visibility values. An unset control reads as View.VISIBLE.
     */
    private final SparseIntArray controlVisibility = new SparseIntArray();
    private Context context;
    private Component component;
    private SRGLetterboxController letterboxController;
    private Urn mediaUrn;
    private MediaInfo mediaInfo;
    /**
     * -1 means no start position was given. getCurrentPosition falls back to this when there is no
     * controller.
     */
    private long initialPosition = -1;
    private boolean playCurrentChapterOnly;
    private int state = STATE_UNBOUND;
    private Listener listener;
    private ActionCallback actionCallback;
    private boolean touchVisibility = true;
    private boolean serviceRunning;
    private MediaSessionCompat mediaSession;

    /**
     * Attached to the current controller's player in bind and detached when bind switches to
     * another controller, so one player never holds it twice.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Completion goes straight to the listener, not through setState. followPlayer then
            // may turn STARTED or PAUSED into STOPPED because the player is ENDED.
            if (playbackState == Player.STATE_ENDED && listener != null) {
                listener.onCompleted(mediaInfo);
            }
            followPlayer();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            followPlayer();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            setState(STATE_ERROR);
        }
    };

    protected AbstractMediaPlayerFacade(Context context, boolean useSharedController) {
        this(context, useSharedController, null);
    }

    protected AbstractMediaPlayerFacade(Context context, boolean useSharedController, Profiler profiler) {
        this.context = context;
        this.useSharedController = useSharedController;
        this.profiler = profiler;
        // Registered at construction, so find and media buttons can reach the facade before its
        // first bind.
        FACADES.put(uuid, this);
    }

    /** The facade registered under this id, or null when it is gone. */
    static AbstractMediaPlayerFacade<?> find(UUID uuid) {
        // A null id returns null without touching the map.
        return uuid != null ? FACADES.get(uuid) : null;
    }

    protected abstract SRGLetterboxController onCreateLetterboxController(Component component);

    protected abstract void onBind(Component component, SRGLetterboxController controller);

    protected abstract void onUnbind(Component component);

    protected abstract void onPlay(Component component, Urn media, long position, boolean resume);

    protected abstract void onPrepare(Component component, Urn media, long position);

    protected abstract void onPause(Component component);

    /** Tells the listener about playback states. */
    protected void onStateChanged(int state) {
        if (listener == null) {
            return;
        }
        // Only these four states produce a callback. BOUND, PREPARED, STARTING, UNBOUND and any
        // other value are ignored.
        switch (state) {
            case STATE_STARTED:
                listener.onStarted(mediaInfo);
                break;
            case STATE_PAUSED:
                listener.onPaused(mediaInfo);
                break;
            case STATE_STOPPED:
                listener.onStopped(mediaInfo);
                break;
            case STATE_ERROR:
                listener.onError(mediaInfo);
                break;
            default:
                break;
        }
    }

    protected void onActionPerformed(int action) {
        if (actionCallback != null) {
            actionCallback.onActionPerformed(action);
        }
    }

    protected SRGLetterboxController.PlaybackSettings getPlaybackSettings() {
        // A new settings object is built on each call from the current chapter flag, so later flag
        // changes apply to the next playback.
        return new SRGLetterboxController.PlaybackSettings(playCurrentChapterOnly);
    }

    protected MediaEntityConverter getMediaEntityConverter() {
        return mediaEntityConverter;
    }

    /** Visibility of one of the player's controls (PLACEHOLDER, LOADER, PROGRESS...). */
    protected void setControlVisibility(int control, int visibility) {
        controlVisibility.put(control, visibility);
    }

    protected int getControlVisibility(int control) {
        return controlVisibility.get(control, View.VISIBLE);
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isUseSharedController() {
        return useSharedController;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public MediaSessionCompat getMediaSession() {
        if (mediaSession == null) {
            // The session is created lazily from the application context and named after the UUID.
            // releaseMediaSession nulls it, so the next call after stopService or a releasing
            // unbind makes a fresh one.
            mediaSession = new MediaSessionCompat(context.getApplicationContext(), "player-" + uuid);
        }
        return mediaSession;
    }

    /** Playback goes on in the background (the player is kept when the screen leaves). */
    @Override
    public boolean isServiceRunning() {
        return serviceRunning;
    }

    @Override
    public void startService() {
        serviceRunning = true;
        // Makes this facade the target of media buttons, as bind does.
        RemoteControlReceiver.setCurrentUUID(uuid);
    }

    @Override
    public void stopService(boolean stopOngoingNotification) {
        serviceRunning = false;
        // Only the flag and the session are dropped. The component and the registry entry stay
        // until a later unbind.
        releaseMediaSession();
    }

    @Override
    public void bind(Component component) {
        // Binding a different component force-releases the old one first, even while the service
        // runs. State therefore passes through UNBOUND before BOUND.
        if (this.component != null && this.component != component) {
            unbind(true);
        }
        this.component = component;
        SRGLetterboxController controller = onCreateLetterboxController(component);
        // The hook may hand back the same controller (for example a shared one). Only a change
        // moves the player listener.
        if (controller != letterboxController) {
            if (letterboxController != null) {
                letterboxController.getPlayer().removeListener(playerListener);
            }
            letterboxController = controller;
            if (controller != null) {
                controller.getPlayer().addListener(playerListener);
            }
        }
        // The controller may be null here. In that case position and duration calls fall back to
        // the initial position and -1.
        onBind(component, controller);
        // Re-registers because an earlier releasing unbind removed the entry.
        FACADES.put(uuid, this);
        RemoteControlReceiver.setCurrentUUID(uuid);
        setState(STATE_BOUND);
    }

    /** Player ids belong to the legacy player service, which hands playback to Media3 here. */
    @Override
    public void bind(int playerId, View fallbackView) {
    }

    @Override
    public void unbind(boolean force) {
        if (component != null) {
            // While the service runs and force is false, only the component reference is dropped.
            // The controller, the session and the registry entry stay, so media buttons and pause
            // keep reaching the player.
            if (!serviceRunning || force) {
                onUnbind(component);
                releaseMediaSession();
                FACADES.remove(uuid);
            }
            component = null;
        }
        // State becomes UNBOUND even when nothing was bound.
        setState(STATE_UNBOUND);
    }

    @Override
    public void setMediaUrn(Urn mediaUrn) {
        this.mediaUrn = mediaUrn;
        if (mediaUrn != null) {
            // A fresh MediaInfo replaces the old one and holds only urn, id and type. Title,
            // length and tags set earlier are lost.
            mediaInfo = new MediaInfo();
            mediaInfo.setUrn(mediaUrn.toString());
            mediaInfo.setMediaIdentifier(mediaUrn.getMediaId());
            mediaInfo.setMediaType(mediaUrn.getMediaType());
        } else {
            mediaInfo = null;
        }
    }

    @Override
    public Urn getMediaUrn() {
        return mediaUrn;
    }

    @Override
    public void setInitialPosition(long pos) {
        initialPosition = pos;
    }

    @Override
    public long getInitialPosition() {
        return initialPosition;
    }

    @Override
    public long getCurrentPosition() {
        return letterboxController != null ? letterboxController.getCurrentPosition() : initialPosition;
    }

    @Override
    public long getDuration() {
        return letterboxController != null ? letterboxController.getDuration() : -1;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setPlayCurrentChapterOnly(boolean currentEpisodeOnly) {
        playCurrentChapterOnly = currentEpisodeOnly;
    }

    @Override
    public boolean isPlayCurrentChapterOnly() {
        return playCurrentChapterOnly;
    }

    @Override
    public Defer prepare() {
        // Without a component or a URN nothing happens. The Defer still resolves, with the
        // unchanged state.
        if (component != null && mediaUrn != null) {
            onPrepare(component, mediaUrn, initialPosition);
            setState(STATE_PREPARED);
        }
        return new Defer<>().done(state);
    }

    @Override
    public Defer play() {
        return play(false);
    }

    /** Plays the media; reset starts it over at the initial position. */
    @Override
    public Defer play(boolean reset) {
        if (component != null && mediaUrn != null) {
            if (profiler != null) {
                profiler.start();
            }
            // Resumes only when not reset and the controller already holds the same URN, compared
            // case-insensitively. For example, play(false) on the URN already loaded continues
            // from the player's position. play(true) reloads through onPlay at initialPosition.
            boolean resume = !reset && letterboxController != null && mediaUrn.isEquals(letterboxController.getMediaUrn());
            if (resume) {
                letterboxController.play();
            } else {
                onPlay(component, mediaUrn, initialPosition, false);
            }
            // STARTING is set before followPlayer. If the resumed player is already playing, the
            // state moves on to STARTED at once; otherwise the player listener moves it later.
            setState(STATE_STARTING);
            if (resume) {
                followPlayer();
            }
        }
        return new Defer<>().done(state);
    }

    @Override
    public void pause() {
        if (component != null) {
            onPause(component);
        } else if (letterboxController != null) {
            letterboxController.pause();
        }
    }

    @Override
    public Defer stop() {
        // Stopping pauses and rewinds to 0 without releasing the player. The state is STOPPED even
        // when there is no controller.
        if (letterboxController != null) {
            letterboxController.pause();
            letterboxController.seekTo(0);
        }
        setState(STATE_STOPPED);
        return new Defer<>().done(state);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    @Override
    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /** Components without an overlay of their own ignore this. */
    @Override
    public void setControlsOverlayVisible(boolean visible, boolean sticky) {
    }

    @Override
    public void setTouchVisibility(boolean touchVisibility) {
        this.touchVisibility = touchVisibility;
    }

    @Override
    public boolean isTouchVisibility() {
        return touchVisibility;
    }

    private void followPlayer() {
        // Assumes a controller exists. It is called only from the player listener, which hangs on
        // a controller's player, and from the resume path, which checked for one.
        Player player = letterboxController.getPlayer();
        // The profiler is stopped on every call that finds the player playing, not only on the
        // first.
        if (player.isPlaying()) {
            if (profiler != null) {
                profiler.stop();
            }
            setState(STATE_STARTED);
        } else if (player.getPlaybackState() == Player.STATE_ENDED || player.getPlaybackState() == Player.STATE_IDLE) {
            // ENDED or IDLE becomes STOPPED only from STARTED or PAUSED. A facade still STARTING
            // or PREPARED keeps its state.
            if (state == STATE_STARTED || state == STATE_PAUSED) {
                setState(STATE_STOPPED);
            }
        } else if (!player.getPlayWhenReady() && state == STATE_STARTED) {
            setState(STATE_PAUSED);
        }
    }

    private void releaseMediaSession() {
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    private void setState(int newState) {
        // Repeated states are dropped. The posted callback carries newState, but it reads
        // mediaInfo when it runs, which may be after setMediaUrn changed it.
        if (state != newState) {
            state = newState;
            handler.post(() -> onStateChanged(newState));
        }
    }
}
