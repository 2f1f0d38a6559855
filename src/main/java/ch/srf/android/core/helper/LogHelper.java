/*
 * A static logging front end that writes to Android's Log at a chosen level and, when enabled,
 * forwards warnings and errors to Firebase Crashlytics. Every log overload funnels into the
 * Class-based log method. That method filters by the global enabled flag and the minimum level,
 * formats the message, writes it to logcat and decides whether a throwable is recorded. A warning
 * or error without a throwable gets a NonFatal, so Crashlytics still receives a report with a
 * stack trace. logActivityContext gathers routing, device and app details about an activity for
 * both outputs.
 */
package ch.srf.android.core.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import androidx.webkit.WebViewCompat;

import ch.srf.android.Srf;
import ch.srf.android.analytics.tracker.FirebaseTracker;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.util.Routing;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogHelper extends AbstractHelper {

    //region nested

    static class NonFatal extends Exception {

        NonFatal(String msg) {
            super(msg);
        }

        /**
         * Drops frames from the top of the captured stack while they belong to LogHelper, stopping
         * at the first frame of another class; nested classes have their own class names and are
         * not dropped.
         */
        @Override
        public StackTraceElement[] getStackTrace() {

            StackTraceElement[] stack = super.getStackTrace();

            // drop the leading frames from LogHelper itself
            if (stack.length > 0) {
                while (stack.length > 0 && LogHelper.class.getName().equals(stack[0].getClassName())) {
                    stack = ArrayUtils.remove(stack, 0);
                }
            }

            return stack;
        }
    }

    //endregion

    //region fields

    public static int ASSERT = 7;
    /**
     * The values match android.util.Log's priority constants, VERBOSE 2 up to ASSERT 7, which the
     * numeric cases in log rely on.
     */
    public static int ERROR = 6;
    public static int WARN = 5;
    public static int INFO = 4;
    public static int DEBUG = 3;
    public static int VERBOSE = 2;

    /**
     * The default, VERBOSE, lets every level through; raising it silences the lower levels.
     */
    private static int logLevel = VERBOSE;
    private static boolean enabled = true;
    private static boolean crashlyticsEnabled;

    //endregion

    //region public methods

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int logLevel) {
        LogHelper.logLevel = logLevel;
    }

    public static boolean isEnabled(int logLevel) {
        // Example: with logLevel WARN (5), DEBUG (3) is rejected and ERROR (6) passes;
        // setEnabled(false) blocks every level.
        return enabled && logLevel >= getLogLevel();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LogHelper.enabled = enabled;
    }

    public static void setCrashlyticsEnabled(final boolean crashlyticsEnabled) {
        LogHelper.crashlyticsEnabled = crashlyticsEnabled;
    }

    public static boolean isCrashlyticsEnabled() {
        return crashlyticsEnabled;
    }

    public static void log(final Object context, final int level, final String format) {
        log(context, level, format, null, null);
    }

    /**
     * A single argument resolves to this overload rather than the varargs one, while a Throwable
     * in that position picks the Throwable overload.
     */
    public static void log(final Object context, final int level, final String format, final Object arg0) {
        log(context, level, format, new Object[]{arg0}, null);
    }

    public static void log(final Object context, final int level, final String format, final Object... args) {
        log(context, level, format, args, null);
    }

    public static void log(final Object context, final int level, final String format, Throwable e) {
        log(context, level, format, null, e);
    }

    public static void log(final Object context, final int level, final String format, final Object[] args, final Throwable e) {
        // The tag is the runtime class's simple name of the object passed, for example the logging
        // activity's class.
        log(context.getClass(), level, format, args, e);
    }

    public static void log(final Class<?> context, final int level, final String format) {
        log(context, level, format, null, null);
    }

    //endregion

    //region logging

    public static void log(final Class<?> context, final int level, final String format, final Object[] args, final Throwable e) {

        if (!isEnabled(level)) {
            return;
        }

        Functions.uncheckedException(() -> {

            Throwable throwable = e;
            String tag = context.getSimpleName();
            String message = format;

            // MessageFormat runs only when arguments are given, so a format without arguments
            // keeps braces and single quotes literally; with arguments, MessageFormat treats
            // single quotes as escapes.
            if (args != null && args.length > 0) {
                message = MessageFormat.format(message, args);
            }

            // A level without a case, such as ASSERT, writes nothing to logcat and keeps the
            // caller's throwable for the report step below.
            switch (level) {

                // Verbose, debug and info go to logcat only; clearing the throwable keeps even
                // passed exceptions out of Crashlytics.
                case 2:

                    if (throwable != null) {
                        Log.v(tag, message, throwable);
                    } else {
                        Log.v(tag, message);
                    }

                    // do not report to crashlytics
                    throwable = null;
                    break;

                case 3:

                    if (throwable != null) {
                        Log.d(tag, message, throwable);
                    } else {
                        Log.d(tag, message);
                    }

                    // do not report to crashlytics
                    throwable = null;
                    break;

                case 4:

                    if (throwable != null) {
                        Log.i(tag, message, throwable);
                    } else {
                        Log.i(tag, message);
                    }

                    // do not report to crashlytics
                    throwable = null;
                    break;

                // A warning that comes with its own throwable reports that throwable; without one,
                // a NonFatal built from the message is reported in its place.
                case 5:

                    if (throwable != null) {
                        Log.w(tag, message, throwable);
                    } else {
                        Log.w(tag, message);
                        // must provide a convenience exception here
                        throwable = new NonFatal(message);
                    }
                    break;

                case 6:

                    if (throwable != null) {
                        Log.e(tag, message, throwable);
                    } else {
                        Log.e(tag, message);
                        // must provide a convenience exception here
                        throwable = new NonFatal(message);
                    }

                    // Errors also add the message as a Crashlytics log line, alongside the
                    // recorded exception.
                    if (isCrashlyticsEnabled()) {
                        FirebaseCrashlytics.getInstance().log(message);
                    }
                    break;
            }

            // Once a message passes the level filter, reporting depends only on the crashlytics
            // flag and on whether a throwable remains.
            if (isCrashlyticsEnabled() && throwable != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        });
    }

    /**
     * The map is built separately for the debug line and for Crashlytics, where each entry's key
     * and value go to FirebaseTracker.log; the debug line renders the whole map through {0}.
     */
    public static void logActivityContext(Activity activity) {

        if (isEnabled(DEBUG)) {
            log(activity, DEBUG, "Activity changed: {0}", toActivityContextArgs(activity));
        }

        if (isCrashlyticsEnabled()) {
            Functions.uncheckedException(() -> {
                Functions.each(toActivityContextArgs(activity),
                        arg -> FirebaseTracker.log((String) arg.first, arg.second));
            });
        }
    }

    /**
     * Route and Deeplink are null when Routing finds no match; a HashMap keeps no entry order.
     */
    private static Map<String, Object> toActivityContextArgs(Activity activity) {

        RouteMatch routeMatch = Routing.findRouteMatch(activity.getIntent(), false);
        Map<String, Object> args = new HashMap<>();

        args.put("Activity", activity.getClass().getSimpleName());
        args.put("Intent params", activity.getIntent().getExtras());
        args.put("Route", routeMatch != null ? routeMatch.getRoute() : null);
        args.put("Deeplink", routeMatch != null ? routeMatch.getDeeplink() : null);
        args.put("Locale", Locale.getDefault());
        args.put("Android version", Build.VERSION.SDK_INT);
        args.put("Screen resolution", AppUtil.getScreenWidth() + "x" + AppUtil.getScreenHeight());
        args.put("Memory", AppUtil.getDeviceRamKb(activity) + "KB");
        args.put("App version", Srf.Configuration.getVersionName() + " (" + Srf.Configuration.getVersionCode() + ")");

        // retrieve webview version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The WebView version is added only on API 26 and later, and only when a WebView
            // package is found.
            PackageInfo webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(activity);

            if (webViewPackageInfo != null) {
                args.put("WebView version: ", webViewPackageInfo.versionName);
            }
        }
        return args;
    }

    //endregion
}
