package ch.srf.android.util

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.K0_2
import androidx.core.view.L0_2
import androidx.core.view.g0_2
import compat.ViewInsetsHelper

fun changeTheme(window: Window, theme: Theme) {
    when (theme) {
        Theme.NIGHT -> {
            // Assigning the whole value clears the light bar flags that DAY may have set before.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        Theme.DAY -> {
            // Dark bar icons for a light background; any other flags set earlier are cleared by
            // this assignment.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
    }
}

fun hideSystemUI(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        g0_2.j(window, false)
    }
    val viewHelper = ViewInsetsHelper(window.decorView)
    val insetsController: g0_2
    // From Android R the platform's own insets controller is wrapped; older versions build K0_2
    // from the window instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val apiRController = L0_2(window.insetsController, viewHelper)
        insetsController = apiRController
        apiRController.g = window
    } else {
        insetsController = K0_2(window, viewHelper)
    }
    // status, navigation and caption bars
    insetsController.f(7)
    insetsController.k()
}

fun showSystemUI(window: Window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        g0_2.j(window, true)
    }
    // Built the same way as in hideSystemUI, so both paths pick the same controller type for a
    // given SDK level.
    val viewHelper = ViewInsetsHelper(window.decorView)
    val insetsController: g0_2
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val apiRController = L0_2(window.insetsController, viewHelper)
        insetsController = apiRController
        apiRController.g = window
    } else {
        insetsController = K0_2(window, viewHelper)
    }
    // status, navigation and caption bars
    insetsController.l(7)
}
