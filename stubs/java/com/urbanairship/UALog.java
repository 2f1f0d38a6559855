// Stand-in for the Urban Airship SDK's logger UALog: formats the message and hands it to
// android.util.Log under the tag "UALib".
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private static final String TAG = "UALib";

    private UALog() {}

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    /**
     * Every level goes to android.util.Log here with no threshold, unlike the SDK, whose UALog
     * drops messages below its logLevel.
     */
    public static void v(String message, Object... args) { Log.v(TAG, format(message, args)); }
    public static void d(String message, Object... args) { Log.d(TAG, format(message, args)); }
    public static void d(Throwable t, String message, Object... args) { Log.d(TAG, format(message, args), t); }
    public static void i(String message, Object... args) { Log.i(TAG, format(message, args)); }
    public static void w(String message, Object... args) { Log.w(TAG, format(message, args)); }
    public static void e(String message, Object... args) { Log.e(TAG, format(message, args)); }
    public static void e(Throwable t, String message, Object... args) { Log.e(TAG, format(message, args), t); }
}
