// Tells when the user switches the screen's auto-rotation on or off.
package ch.srf.android.core.listener;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches the ACCELEROMETER_ROTATION system setting between enable and disable; repeating either
 * call does nothing.
 */
public class ScreenOrientationLockChangedListener {

    public interface OrientationLockListener {
        void screenLockChanged();
    }

    private final Context context;
    private final ContentObserver observer;
    private boolean enabled;

    public ScreenOrientationLockChangedListener(OrientationLockListener listener, Context context) {
        // Keeps the application context, so the registered observer does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        // The main-looper Handler makes onChange, and with it screenLockChanged, run on the main
        // thread.
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                listener.screenLockChanged();
            }
        };
    }

    public void enable() {
        // The flag keeps the observer from being registered twice. false for notifyForDescendants
        // means only this setting's own URI is watched.
        if (!enabled) {
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, observer);
            enabled = true;
        }
    }

    public void disable() {
        if (enabled) {
            // Guarded by the flag, so the observer is unregistered only after it was registered.
            context.getContentResolver().unregisterContentObserver(observer);
            enabled = false;
        }
    }
}
