package ch.srf.meteo.feature.more.darkmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences

import kotlinx.coroutines.flow.Q_2
import kotlinx.coroutines.flow.stateIn

class DarkModeSettingsViewModel(
  prefsRepository: AnimationsRainMapPreferences,
  private val setDarkModeSetting: SetDarkModeSetting,
  private val networkMonitor: NetworkMonitor
) : ViewModel() {

  /**
   * Holds null until the stored setting first emits, so observers must handle null before any mode
   * is known.
   */
  val darkModeFlow =
    prefsRepository.preferences.darkModeSetting.stateIn(viewModelScope, Q_2.a(2), null)
}
