/*
 * Exposes the stored dark mode setting to a settings screen and hands the user's choice to
 * SetDarkModeSetting, which stores it and may apply it.
 */
package ch.srf.meteo.feature.more.darkmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DarkModeSettingsViewModel(
  prefsRepository: AnimationsRainMapPreferences,
  private val setDarkModeSetting: SetDarkModeSetting,
  @JvmField val networkMonitor: NetworkMonitor
) : ViewModel() {

  /**
   * Holds null until the first stored value arrives, so the screen must handle an unloaded state.
   */
  val darkModeFlow =
    prefsRepository.preferences.darkModeFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

  fun onDarkModeSettingChange(setting: DarkModeSetting) {
    // Runs in viewModelScope, because storing the setting suspends.
    viewModelScope.launch { setDarkModeSetting(setting) }
  }
}
