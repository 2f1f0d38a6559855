/*
 * Adds PendingIntent.FLAG_IMMUTABLE to a flag set on API 23 and above, where that flag exists, and
 * returns the flags unchanged on older releases.
 */
package ch.srf.android.core.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.os.Build;

public class IntentUtil {

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("WrongConstant")
    // FLAG_IMMUTABLE = (1<<26)
    public static int combineWithImmutable(int flags) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The compound assignment only changes the parameter copy; the combined value is what
            // gets returned.
            return flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        return flags;
    }
}
