/*
 * Stores the chosen dark mode and, where the UI mode config allows it, applies it to the app
 * through UiModeManager. The preference is always written first.
 */
package ch.srf.meteo.feature.more.darkmode

import uimode.UiModeConfig

import android.app.UiModeManager

import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider

class SetDarkModeSetting(
  private val preferences: DataStoreMeteoAppPreferencesProvider,
  private val config: UiModeConfig,
  private val uiModeManager: UiModeManager,
) {
  suspend operator fun invoke(setting: DarkModeSetting) {
    // Runs before the config check, so the choice is kept even when it cannot be applied.
    preferences.setDarkModeSetting(setting)

    // Without config.canSetApplicationNightMode only the stored preference changes; UiModeManager is left untouched.
    if (config.canSetApplicationNightMode) {
      val uiMode =
        when (setting) {
          DarkModeSetting.ON -> UiModeManager.MODE_NIGHT_YES
          DarkModeSetting.OFF -> UiModeManager.MODE_NIGHT_NO
          DarkModeSetting.SYSTEM -> UiModeManager.MODE_NIGHT_AUTO
        }
      uiModeManager.setApplicationNightMode(uiMode)
    }
  }
}
