/*
 * Dark-mode helpers. One checks whether the system configuration is in night mode, one forces a
 * WebView dark or light where the WebView supports it, and one sets the app-wide AppCompat night
 * mode by platform level.
 */
@file:JvmName("DarkModeUtil")

package ch.srf.meteo.util

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.webkit.WebSettings

import androidx.appcompat.app.AppCompatDelegate
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

val Resources.isSystemDarkModeEnabled: Boolean
    get() {
        val nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

fun WebSettings.setDarkModeEnabled(darkModeEnabled: Boolean) {
    // WebViews without FORCE_DARK support keep their settings untouched.
    if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        return
    }
    val forceDark = if (darkModeEnabled) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            // Where supported, darkening is limited to the page's own dark theme rather than
            // automatic recoloring.
            WebSettingsCompat.setForceDarkStrategy(this, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }
        WebSettingsCompat.FORCE_DARK_ON
    } else {
        WebSettingsCompat.FORCE_DARK_OFF
    }
    WebSettingsCompat.setForceDark(this, forceDark)
}

fun setDarkMode() {
    // Android 9 and lower have no system dark setting, so night mode follows battery saver there.
    // Newer versions follow the system setting.
    val mode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    } else {
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
    AppCompatDelegate.setDefaultNightMode(mode)
}
