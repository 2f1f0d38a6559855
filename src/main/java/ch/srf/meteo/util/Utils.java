/*
 * Static helpers with no shared state. They show toasts, check whether a package is installed,
 * open another app or its store page, read the accessibility and font-scale state, and URL-encode
 * text. The private constructor stops instances from being made.
 */
package ch.srf.meteo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import ch.srf.meteo.data.ExternalApp;
import ch.srf.meteo.interfaces.ITrackable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small helpers of the older screens: toasts, installed apps, accessibility state.
 */
public final class Utils {

    private Utils() {
    }

    public static void showShortToast(Context context, int resId) {
        // A null context skips the toast without failing.
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 ask for basic package info only; false is returned only for
            // NameNotFoundException.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app if it is installed, else its store page.
     */
    public static void linkToExternalApp(Activity activity, String packageName, ExternalApp app, ITrackable trackable) {
        // A null package name, or a package with no launch intent, falls through to the store URL
        // of app, so app must be non-null in those cases.
        Intent intent = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPlaystore_url()));
        }
        activity.startActivity(intent);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both accessibility and touch exploration must be on, so services that do not explore by
        // touch do not count here.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * True when the user enlarged the text without using a screen reader.
     */
    public static boolean isOnlyLargeTextEnabled(Context context) {
        // fontScale above 1 means enlarged text, for example 1.3 gives true unless a screen reader
        // is active. A scale of exactly 1 gives false.
        return context.getResources().getConfiguration().fontScale > 1f && !isAccessibilityEnabled(context);
    }

    public static String encode(String text) {
        try {
            // Java platforms must support UTF-8, so the fallback to the raw text is not expected
            // to run. For example, "Bern Ost" becomes "Bern+Ost".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
