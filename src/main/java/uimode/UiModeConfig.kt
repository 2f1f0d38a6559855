package uimode

import android.os.Build

/**
 * Whether the app may set its own night mode through UiModeManager.setApplicationNightMode, which
 * Android offers from API 31.
 */
class UiModeConfig {
    @JvmField
    val canSetApplicationNightMode: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
