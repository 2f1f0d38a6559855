// Watches the device's physical orientation and hands the screen back to the user's orientation
// once the device is turned into the orientation the player requested.
package ch.srf.android.core.listener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Compares each sensor reading with the orientation the listener requested and releases the lock
 * once they agree. enable and disable come from OrientationEventListener.
 */
public class ScreenOrientationEventListener extends OrientationEventListener {

    public interface OrientationListener {
        void resetOrientationToUser();

        int getRequestedOrientation();
    }

    private final OrientationListener listener;

    public ScreenOrientationEventListener(Context context, OrientationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN (-1) must be skipped here, because the degrees < 30 test would
        // otherwise count it as portrait.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Open bands of 60 degrees around 90 and 270 count as landscape, and bands around 0/360
        // and 180 as portrait. Readings between them, such as 45 or 130, match neither, and the
        // bounds themselves are excluded, so 60 is neither.
        boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
        boolean portrait = degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210);
        int requested = listener.getRequestedOrientation();
        // Fixed, sensor and reverse variants all count. A reading of 270 therefore releases a
        // LANDSCAPE request as well as a REVERSE_LANDSCAPE one.
        boolean requestedLandscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        boolean requestedPortrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        // Nothing records that the reset has happened, so it runs again on every matching reading
        // while the device stays in that orientation.
        if ((landscape && requestedLandscape) || (portrait && requestedPortrait)) {
            listener.resetOrientationToUser();
        }
    }
}
