package ch.srf.meteo.feature.more.animations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.network.monitor.NetworkMonitor

import kotlinx.coroutines.flow.Q_2
import kotlinx.coroutines.flow.stateIn

class AnimationsSettingsViewModel(
    prefsRepository: AnimationsSettingPreferences,
    settings: AnimationsRainMapPreferences,
    private val repository: MeteoAppRepositoryImpl,
    private val settingsUseCase: AnimationsSettingsUseCase,
    private val networkMonitor: NetworkMonitor,
) : ViewModel() {

    /**
     * Reads false until the stored preference first emits, and collection ends when viewModelScope
     * is cleared.
     */
    val animationsFlow =
        prefsRepository.preferences.animations
            .stateIn(viewModelScope, Q_2.a(2), false)

    /**
     * Same rule as above, with false as the initial value.
     */
    val rainMapAnimationsFlow =
        settings.preferences.rainMapAnimations
            .stateIn(viewModelScope, Q_2.a(2), false)
}
