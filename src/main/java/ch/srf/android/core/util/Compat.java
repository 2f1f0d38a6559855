/*
 * Static wrappers that choose between platform calls by Build.VERSION.SDK_INT, so callers need no
 * version checks of their own. Below Lollipop, status and navigation bar colors go through a
 * SystemBarTintManager, taken from the activity when it offers one through TranslucentSupport.
 * Below N, picture-in-picture state comes from PictureInPictureController, and below M resource
 * lookups use the getters without a theme. Failures in setSupportActionBar and
 * setWebContentsDebuggingEnabled are logged instead of thrown.
 */
package ch.srf.android.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.compat.TranslucentSupport;
import ch.srf.android.media.pip.PictureInPictureController;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * This class is implemented to provide easy methods for compatability of all Android API's.
 */
public class Compat {

    public static boolean isDestroyed(Activity context) {
        return context.isDestroyed();
    }

    public static boolean isInPictureInPictureMode(Activity context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.isInPictureInPictureMode();
        } else {
            // Before N the platform has no picture-in-picture query, so the app's own controller
            // is asked instead.
            return PictureInPictureController.isInPictureInPictureMode(context);
        }
    }

    public static Spanned fromHtml(String source) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY gives the same result as the single-argument form used below
            // N, so output matches across versions.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * Returns true only when the activity is an AppCompatActivity and the toolbar was accepted. An
     * IllegalStateException raised by AppCompat is logged and yields false instead of reaching the
     * caller.
     */
    public static boolean setSupportActionBar(Activity context, Toolbar toolbar) {
        try {
            if(context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).setSupportActionBar(toolbar);
                return true;
            }
        } catch (IllegalStateException e) {
            LogHelper.log(Compat.class, LogHelper.ERROR, "set support action bar", e);
        }
        return false;
    }

    /**
     * Null for any activity that is not an AppCompatActivity, and also when AppCompat has no
     * action bar set.
     */
    public static ActionBar getSupportActionBar(Activity context) {
        if(context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getSupportActionBar();
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static int getStatusBarColor(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getWindow().getStatusBarColor();
        } else {
            // Below Lollipop the window exposes no status bar color, so black is reported as a
            // fixed answer.
            return Color.BLACK;
        }
    }

    @SuppressLint("RestrictedApi")
    public static void setStatusBarColor(Activity context, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().setStatusBarColor(color);
        } else {
            // An activity implementing TranslucentSupport shares its own manager; if that manager
            // is null, nothing is tinted. Any other activity gets a fresh manager on each call.
            SystemBarTintManager systemBarTintManager = context instanceof TranslucentSupport? ((TranslucentSupport)context).getSystemBarTintManager() : new SystemBarTintManager(context);
            if (systemBarTintManager != null) {
                // Tint is enabled only for colors that are not fully opaque. For example,
                // 0x80000000 has alpha 128 and turns tint on, while 0xFF000000 has alpha 255 and
                // leaves it off, although the color is still set.
                systemBarTintManager.setStatusBarTintEnabled(Color.alpha(color) < 255);
                systemBarTintManager.setStatusBarTintColor(color);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static void setNavigationBarColor(Activity context, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().setNavigationBarColor(color);
        } else {
            // Same manager choice and alpha rule as setStatusBarColor, applied to the navigation
            // bar.
            SystemBarTintManager systemBarTintManager = context instanceof TranslucentSupport? ((TranslucentSupport)context).getSystemBarTintManager() : new SystemBarTintManager(context);
            if (systemBarTintManager != null) {
                systemBarTintManager.setNavigationBarTintEnabled(Color.alpha(color) < 255);
                systemBarTintManager.setNavigationBarTintColor(color);
            }
        }
    }

    /**
     * No effect on views other than TextView, or before Lollipop.
     */
    public static void setLetterSpacing(View view, float letterSpacing) {
        if(view instanceof TextView) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((TextView) view).setLetterSpacing(letterSpacing);
            }
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom, false);
    }

    /**
     * With absolute false, left and right are taken as start and end, so they swap sides in a
     * right-to-left layout.
     */
    public static void setPadding(View view, int left, int top, int right, int bottom, boolean absolute) {
        if(absolute) {
            view.setPadding(left, top, right, bottom);
        } else {
            view.setPaddingRelative(left, top, right, bottom);
        }
    }

    public static void setMixedContentCompatibilityMode(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure resources as the platform
            // allows; before Lollipop the settings are left unchanged.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public static void evaluateJavascript(WebView webView, String script, ValueCallback callback) {
        webView.evaluateJavascript(script, callback);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        try {
            // Any Throwable is logged here, so a failure to toggle debugging never reaches the
            // caller.
            WebView.setWebContentsDebuggingEnabled(enabled);
        } catch (Throwable throwable) {
            LogHelper.log(Compat.class, LogHelper.ERROR, "set web view debugging", throwable);
        }
    }

    public static void removeRule(RelativeLayout.LayoutParams layoutParams, int rule) {
        layoutParams.removeRule(rule);
    }

    /**
     * Returns 0 when the context has no resources; from M, the context theme is used to resolve
     * themed color references.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(int id, Context context) {
        if(context.getResources() == null){
            return 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

    @SuppressWarnings("deprecation")
    public static ColorStateList getColorStateList(int id, Context context) {
        if (context.getResources() == null) {
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColorStateList(id, context.getTheme());
        } else {
            return context.getResources().getColorStateList(id);
        }
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int id, Context context) {
        if (context.getResources() == null) {
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    @SuppressWarnings("deprecation")
    public static String getString(int id, Context context) {
        // Returns null rather than calling into missing resources.
        if (context.getResources() == null) {
            return null;
        } else {
            return context.getResources().getString(id);
        }
    }

}
