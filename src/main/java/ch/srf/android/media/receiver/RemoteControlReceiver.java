/*
 * Turns media button presses and media session commands into player calls. Static state is shared
 * by all instances: an enabled switch and the UUID of the current player, which setCurrentUUID
 * must set before any event has an effect. attachToExistingMediaSession installs an
 * AdapterCallback on an existing session and retries on failure. That callback sends button
 * intents through a new RemoteControlReceiver, so both paths use the same checks in onReceive,
 * while play, pause and stop commands go to the player directly. Each event builds a fresh
 * MediaPlayerFacadeRestricted for the current UUID.
 */
package ch.srf.android.media.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeRestricted;

import java.util.UUID;

public class RemoteControlReceiver extends BroadcastReceiver {

    /**
     * Starts enabled; setEnabled(false) makes onReceive ignore button events but does not detach
     * the session callback.
     */
    private static boolean enabled = true;
    private static UUID currentUUID;
    private static EnemyControlTakeover enemyControlTakeover;

    public static void setEnabled(boolean enabled) {
        RemoteControlReceiver.enabled = enabled;
    }

    public static void setCurrentUUID(UUID currentUUID) {
        RemoteControlReceiver.currentUUID = currentUUID;
    }

    /**
     * @param application    The context for the MediaButton ComponentName, can be activity or none-activity.
     * @param mediaSessionCompat The mediaSession the context's app is currently using.
     */
    public static void attachToExistingMediaSession(Context application, MediaSessionCompat mediaSessionCompat) {
        // The instance is created on first use and then reused, so attaching again switches it to
        // the new session and resets its retry count.
        if (enemyControlTakeover == null) {
            enemyControlTakeover = new EnemyControlTakeover();
        }
        enemyControlTakeover.takeOver(application, mediaSessionCompat);
    }

    /**
     * Cancels pending retries and removes the callback, then drops the instance so the next attach
     * creates a new one.
     */
    public static void detachFromExistingMediaSession() {
        if (enemyControlTakeover != null) {
            enemyControlTakeover.leave();
            enemyControlTakeover = null;
        }
    }

    public RemoteControlReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "remote control event received - intent: {0}", intent);
        }

        if (!enabled) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "remote control is disabled");
            }
            return;
        }

        // Without a player UUID there is no target, so the event is dropped.
        if (currentUUID == null) {
            return;
        }

        if (intent == null || intent.getExtras() == null) {
            return;
        }
        KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        // Only key-down events are handled. One button press sends both a down and an up event, so
        // without this check a toggle would run twice.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        // Any other key code falls through the switch, and the facade is created but no call is
        // made.
        MediaPlayerFacade<UUID> mediaPlayerFacade = new MediaPlayerFacadeRestricted(context, currentUUID);

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                // toggle: pause when the facade state is STATE_STARTED or STATE_STARTING, otherwise play
                if (MediaPlayerFacade.STATE_STARTED != mediaPlayerFacade.getState() && MediaPlayerFacade.STATE_STARTING != mediaPlayerFacade.getState()) {
                    mediaPlayerFacade.play();
                } else {
                    mediaPlayerFacade.pause();
                }
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                mediaPlayerFacade.pause();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                mediaPlayerFacade.play();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                mediaPlayerFacade.stop();
                break;
            }
        }
    }

    static class EnemyControlTakeover {

        private static final int ATTACH_RETRY_DELAY = 3000;
        private static final int MAX_ATTACH_RETRIES = 3;
        MediaSessionCompat mediaSessionCompat;
        /**
         * Retries are posted on the main thread. leave removes them through this same handler.
         */
        Handler handler = new Handler(Looper.getMainLooper());

        int attachTryCount = 0;

        /**
         * attach the retry logic for set the Callback
         */
        public void takeOver(Context context, MediaSessionCompat mediaSessionCompat) {
            // Each new takeover starts with a fresh retry budget.
            attachTryCount = 0;
            this.mediaSessionCompat = mediaSessionCompat;
            takeOverImpl(context);
        }

        private void takeOverImpl(Context context) {
            attachTryCount++;
            try {
                mediaSessionCompat.setCallback(new AdapterCallback(context));
            } catch (Exception e) {
                LogHelper.log(RemoteControlReceiver.class, LogHelper.INFO, "no current media session available");

                // retry up to MAX_ATTACH_RETRIES times
                if (attachTryCount <= MAX_ATTACH_RETRIES) {
                    handler.postDelayed(() -> takeOverImpl(context), ATTACH_RETRY_DELAY);
                }
            }
        }

        public void leave() {
            // Pending retries are removed first so that none can set the callback again after it
            // is cleared.
            handler.removeCallbacksAndMessages(null);
            Functions.uncheckedException(() -> mediaSessionCompat.setCallback(null), "no current media session available");
        }
    }

    /**
     * Uses only one BroadcastReceiver so the same code-logic can be used.
     */
    static class AdapterCallback extends MediaSessionCompat.Callback {

        Context context;
        /**
         * Routes button intents through a receiver instance so they go through the enabled, UUID
         * and key-down checks in onReceive.
         */
        RemoteControlReceiver remoteControlReceiver;

        AdapterCallback(Context context) {
            this.context = context;
            this.remoteControlReceiver = new RemoteControlReceiver();
        }

        @Override
        public boolean onMediaButtonEvent(Intent intent) {
            remoteControlReceiver.onReceive(context, intent);
            // Returning true marks every button event as handled, so the session's default button
            // handling does not run as well.
            return true;
        }

        @Override
        public void onPlay() {
            // currentUUID is read when the command arrives, so it targets whichever player was set
            // most recently.
            new MediaPlayerFacadeRestricted(context, currentUUID).play();
        }

        @Override
        public void onPause() {
            new MediaPlayerFacadeRestricted(context, currentUUID).pause();
        }

        @Override
        public void onStop() {
            new MediaPlayerFacadeRestricted(context, currentUUID).stop();
        }
    }
}
