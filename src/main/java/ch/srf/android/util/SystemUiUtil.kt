/*
 * Sets the system bar icon style for a Theme and hides or shows the status, navigation and caption
 * bars. The hide and show functions are mirror images, so a call to one is undone by the other.
 */
package ch.srf.android.util

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun changeTheme(window: Window, theme: Theme) {
    when (theme) {
        Theme.NIGHT -> {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears both light-bar flags and leaves the
            // bars with light icons for a dark background.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        Theme.DAY -> {
            // Both flags are combined so that the status bar and navigation bar icons turn dark
            // together.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
    }
}

fun hideSystemUI(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Content is laid out behind the hidden bars, and showSystemUI turns this back on.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // status, navigation and caption bars
    insetsController.hide(7)
    // A swipe brings the hidden bars back only for a short time, and they hide again afterwards.
    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun showSystemUI(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // status, navigation and caption bars
    insetsController.show(7)
}
