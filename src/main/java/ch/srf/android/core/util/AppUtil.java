/*
 * Static helpers for Android screens and devices: device id and user agent, status, navigation and
 * toolbar heights, immersive mode and translucent system bars, display size in pixels and dp,
 * orientation checks, and reading assets or raw resources as Base64. The methods keep no state and
 * read from the given Activity's window, resources or system services on every call. The bar and
 * toolbar height helpers are combined in getViewportBounds and getViewportCenterY.
 */
package ch.srf.android.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.RawRes;
import androidx.appcompat.app.AppCompatActivity;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.helper.LogHelper;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("SameReturnValue")
public class AppUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (SecurityException e) {
            LogHelper.log(AppUtil.class, LogHelper.ERROR, "try to get device id", e);
            return null;
        }
    }

    public static String getUserAgent() {
        // Joins app name, version name, the literal "Android" and the version code with slashes,
        // giving the form "A/B/Android/C".
        return TextUtils.join("/", new String[]{
                Srf.Configuration.getAnalyticsAppName(),
                Srf.Configuration.getVersionName(),
                "Android",
                Srf.Configuration.getVersionCode() + ""
        });
    }

    public static int getStatusBarHeight(Activity activity) {
        // The platform dimen is looked up by name at runtime; an id of 0 means it was not found
        // and the height stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getNavigationBarHeight(Activity activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        int result = 0;
        // Devices with a permanent menu key are treated as having no on-screen navigation bar and
        // get 0, as do devices without the dimen.
        if (resourceId > 0 && !hasMenuKey) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static void showSystemUI(Activity activity) {
        // Replaces all visibility flags with LAYOUT_STABLE alone, which clears every fullscreen
        // and hide-navigation flag that hideSystemUI set.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void hideSystemUI(Activity activity) {
        hideSystemUI(activity, false);
    }

    @SuppressWarnings("deprecation")
    public static void hideSystemUI(Activity activity, boolean withActionBar) {
        // Sticky immersive lets bars that are swiped into view hide again by themselves; plain
        // immersive keeps them shown after a swipe until the flags are set again.
        int immersive = withActionBar ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;

        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                immersive);
    }

    public static void showActionBar(Activity activity) {
        // Does nothing for activities that are not AppCompatActivity or have no support action
        // bar; hideActionBar follows the same rule.
        if (!(activity instanceof AppCompatActivity)) return;

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().show();
        }
    }

    public static void hideActionBar(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) return;

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().hide();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isHiddenSystemUI(Activity activity) {
        // Only the FULLSCREEN flag is checked, so hidden navigation with a visible status bar
        // counts as not hidden.
        return AppUtil.isFlag(activity.getWindow().getDecorView().getSystemUiVisibility(), View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static int getToolBarHeight(AppCompatActivity activity) {
        return getToolBarHeight(activity, 0);
    }

    public static int getToolBarHeight(AppCompatActivity activity, int minHeightDp) {
        // minHeightDp is turned into pixels and serves only as the fallback; 56 dp at density 2.0
        // gives 112 px.
        int result = 0;
        if (minHeightDp > 0) {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeightDp, activity.getResources().getDisplayMetrics());
        }

        // For an SrfActivity with a toolbar view, that view decides alone: a GONE toolbar yields
        // the fallback without consulting the action bar, otherwise its current height, which is 0
        // before layout.
        if (activity instanceof SrfActivity) {
            View toolbar = ((SrfActivity) activity).getToolbar();
            if (toolbar != null) {
                return toolbar.getVisibility() != View.GONE ? toolbar.getHeight() : result;
            }
        }

        // Without a toolbar view, the support action bar's height is used, or the fallback when
        // there is none.
        return activity.getSupportActionBar() != null ? activity.getSupportActionBar().getHeight() : result;
    }

    public static void forceRelayout(View view) {
        // Exact specs built from the current measured size keep the view's own size while its
        // children are measured again.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY);

        // So that the child can update itself:
        view.measure(measuredWidth, measuredHeight);

        // Reflect the changes in the view:
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @SuppressWarnings("SameReturnValue")
    public static int getScreenWidth() {
        // Uses the system Resources, so the value reflects the device display metrics rather than
        // the app window or its configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("SameReturnValue")
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getNormalizedScreenWidth() {
        // Pixels divided by density and rounded: 1080 px at density 2.625 gives 411 dp.
        return Math.round(getScreenWidth() / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getNormalizedScreenHeight() {
        return Math.round(getScreenHeight() / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getNormalizedAppWidth(Activity activity) {
        // Uses the decor view's laid-out width, so it is 0 before the first layout.
        return Math.round(activity.getWindow().getDecorView().getWidth() / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getNormalizedAppHeight(Activity activity) {
        return Math.round(activity.getWindow().getDecorView().getHeight() / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getViewportCenterY(AppCompatActivity activity) {
        // Half the full display height shifted down by the status bar and toolbar; a 1920 px
        // display with a 63 px status bar and a 147 px toolbar gives 960 + 63 + 147 = 1170.
        return ((Resources.getSystem().getDisplayMetrics().heightPixels / 2) + getStatusBarHeight(activity) + getToolBarHeight(activity));
    }

    public static Rect getViewportBounds(AppCompatActivity activity) {
        // The rectangle starts below the status bar and toolbar and reaches the full display's
        // bottom-right corner in pixels; left is 0.
        int top = getStatusBarHeight(activity) + getToolBarHeight(activity);
        int bottom = getScreenHeight();
        int right = getScreenWidth();

        return new Rect(0, top, right, bottom);
    }

    public static boolean isTranslucentStatusBar(Activity activity) {
        return isFlag(activity.getWindow().getAttributes().flags, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static boolean applyTranslucentMargin(Activity activity, View view) {
        return applyTranslucentMargin(activity, view, false);
    }

    /**
     * Returns whether the status bar is translucent and only then changes the view. Margin mode
     * casts the layout params to MarginLayoutParams, so the view's parent must supply
     * margin-capable params, and it sets left, right and bottom margins to 0.
     */
    public static boolean applyTranslucentMargin(Activity activity, View view, boolean andPadding) {

        // available on kitkat+
        if (isTranslucentStatusBar(activity)) {
            if (andPadding) {
                Compat.setPadding(view, 0, AppUtil.getStatusBarHeight(activity), 0, 0);
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.setMargins(0, AppUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(params);
            }
            return true;
        }
        else {
            return false;
        }
    }

    public static void unsetTranslucentSystemUI(Activity activity, int color) {
        // Colors are set before both translucent flags are cleared; setAttributes is what makes
        // the changed params take effect on the window.
        Compat.setStatusBarColor(activity, color);
        Compat.setNavigationBarColor(activity, color);

        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        winParams.flags &= ~bits;
        activity.getWindow().setAttributes(winParams);
    }

    public static boolean setTranslucentSystemUI(Activity activity, int color) {
        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        // Both translucent flags are added first and then checked again through
        // isTranslucentStatusBar; colors are applied only when the status flag is present, and
        // that result is returned.
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION; // Translucent status and navigation bar
        activity.getWindow().setAttributes(winParams);

        // available on kitkat+
        if (isTranslucentStatusBar(activity)) {
            Compat.setStatusBarColor(activity, color);
            Compat.setNavigationBarColor(activity, color);

            return true;
        }
        else {
            return false;
        }
    }

    public static boolean getAutoRotationEnabled(Context context) {
        // The setting is 1 when auto-rotate is on; a missing setting defaults to 0 and counts as
        // off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static int getOrientation(Context context) {
        // Returns a Configuration orientation value, not an ActivityInfo value or one of this
        // class's ORIENTATION codes.
        return context.getResources().getConfiguration().orientation;
    }

    public static boolean isScreenReaderEnabled(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    public static int getScreenOrientation(Context context) {
        // Combines the display's shape with its rotation: wider than tall is landscape, and
        // ROTATION_180 or ROTATION_270 counts as reverse. A display wider than tall at
        // ROTATION_270 gives ORIENTATION_LANDSCAPE_REVERSE.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int rotation = display.getRotation();
        Point screenSize = new Point();
        display.getSize(screenSize);

        if (screenSize.x > screenSize.y) {
            return (rotation < Surface.ROTATION_180) ? ORIENTATION_LANDSCAPE : ORIENTATION_LANDSCAPE_REVERSE;
        }
        else {
            return (rotation < Surface.ROTATION_180) ? ORIENTATION_PORTRAIT : ORIENTATION_PORTRAIT_REVERSE;
        }
    }

    public static boolean isOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("SameReturnValue")
    public static boolean isTablet(Context context) {
        // Reads the library's bool resource, so the answer follows whichever resource qualifiers
        // match the device.
        return ContextUtil.getResourceHelper(context).getBoolean(R.bool.is_tablet_srf_lib);
    }

    public static int getDeviceRamKb(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        // totalMem is in bytes, so dividing by 1024 * 1024 gives whole mebibytes; 4294967296 bytes
        // gives 4096.
        return Math.round(memInfo.totalMem / (1024 * 1024));
    }

    public static boolean copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        // Returns true as soon as the clip is set.
        return true;
    }

    /**
     * Returns the file's bytes as Base64, or null when the context has no AssetManager or opening
     * the file fails.
     */
    public static String getFileContentFromAssets(Context context, String fileName) {
        if (context.getAssets() == null) {
            LogHelper.log(AppUtil.class, LogHelper.WARN,"context has no assets");
        }
        else {
            try {
                return getFileContentAsBase64(context.getAssets().open(fileName));
            }
            catch (IOException e) {
                LogHelper.log(AppUtil.class, LogHelper.ERROR, "get asset file content", e);
            }
        }
        return null;
    }

    /**
     * A landscape value among the configuration orientation and, for an Activity, its requested
     * orientation returns true at once; a portrait value stops the final check. The configuration
     * value 1 (portrait) matches the SCREEN_ORIENTATION_PORTRAIT case and forces false, while 2
     * (landscape) matches no case and leaves the choice to the display.
     */
    public static boolean isLandscape(Context context) {
        boolean landscape = true;

        int[] orientations = new int[] {AppUtil.getOrientation(context)};
        if (context instanceof Activity) {
            orientations = ArrayUtils.add(orientations, ((Activity) context).getRequestedOrientation());
        }

        for(int orientation : orientations) {
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                    return true; // LANDSCAPE ANYWAY
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                    landscape = false;
                    break;
                default:
                    break;
            }
        }

        // without a portrait hint, the physical screen orientation decides
        return landscape && ArrayUtils.contains(new int[] {ORIENTATION_LANDSCAPE, ORIENTATION_LANDSCAPE_REVERSE}, getScreenOrientation(context));
    }

    /**
     * Returns null only when resources are missing; an unknown id makes openRawResource throw
     * Resources.NotFoundException, which is not caught here.
     */
    public static String getFileContentFromRaw(Context context, @RawRes int rawResourceId) {
        if (context.getResources() == null) {
            LogHelper.log(AppUtil.class, LogHelper.WARN,"context has no resources");
            return null;
        }

        return getFileContentAsBase64(context.getResources().openRawResource(rawResourceId));
    }

    public static boolean isDarkTheme(Context context) {
        // Masks uiMode to the night bits, so an undefined night mode counts as light.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Encodes with NO_WRAP, so the result has no line breaks; on IOException it logs and returns
     * null, and the finally block closes the stream on both paths.
     */
    private static String getFileContentAsBase64(InputStream inputStream) {
        try {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return Base64.encodeToString(buffer, Base64.NO_WRAP);
        }
        catch (IOException e) {
            LogHelper.log(AppUtil.class, LogHelper.ERROR, "get file content", e);
            return null;
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ignore) {}
            }
        }
    }

    /**
     * Codes returned by getScreenOrientation and compared in isLandscape; they are this class's
     * own values, not Configuration or ActivityInfo constants.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_PORTRAIT_REVERSE = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    public static final int ORIENTATION_LANDSCAPE_REVERSE = 3;

    public static boolean isFlag(int flags, int flag) {
        // True only when every bit of flag is set, so a flag of 0 always matches.
        return (flags & flag) == flag;
    }
}
