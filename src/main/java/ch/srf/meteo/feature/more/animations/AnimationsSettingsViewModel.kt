/*
 * Backs a settings screen with two on/off animation toggles, one for weather icons and one for
 * rain map teasers. Each toggle is read as a StateFlow from its own preferences object and written
 * through a separate one. Writes run as coroutines in viewModelScope, so the change handlers
 * return at once.
 */
package ch.srf.meteo.feature.more.animations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.network.monitor.NetworkMonitor

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AnimationsSettingsViewModel(
    prefsRepository: AnimationsWeatherIconPreferences,
    settings: AnimationsRainMapPreferences,
    private val repository: AnimationsPreferenceHolder,
    private val settingsUseCase: AnimationsPreferencesSnapshot,
    @JvmField val networkMonitor: NetworkMonitor,
) : ViewModel() {

    /**
     * Shows false until the stored preference emits, and collects upstream only while something
     * subscribes.
     */
    val animationsFlow =
        prefsRepository.preferences.areWeatherIconAnimationsEnabled
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val rainMapAnimationsFlow =
        settings.preferences.areRainMapTeaserAnimationsEnabled
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun onAreWeatherIconAnimationsEnabledChange(enabled: Boolean) {
        // The write may be cancelled if the view model is cleared before it finishes.
        viewModelScope.launch { repository.preferences.setAreWeatherIconAnimationsEnabled(enabled) }
    }

    fun onAreRainMapTeaserAnimationsEnabledChange(enabled: Boolean) {
        viewModelScope.launch { settingsUseCase.preferences.setAreRainMapTeaserAnimationsEnabled(enabled) }
    }
}
