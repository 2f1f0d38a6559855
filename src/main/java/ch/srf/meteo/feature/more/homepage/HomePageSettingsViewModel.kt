/*
 * Exposes the two homepage settings to the screen as StateFlows and writes the user's choices back
 * through injected preference holders. Both flows begin as null and collect upstream only while
 * the UI subscribes. Writes launch on viewModelScope and return nothing, and a new value reaches
 * the screen only when the read flows emit it.
 */
package ch.srf.meteo.feature.more.homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.feature.more.animations.AnimationsPreferenceHolder
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomePageSettingsViewModel(
    private val animationStore: AnimationsWeatherIconPreferences,
    private val animationSettings: AnimationsPreferencesSnapshot,
    animationPreferences: AnimationsPreferenceHolder,
    rainMapPreferences: AnimationsRainMapPreferences,
    locationPermission: LocationEventHolder,
    locationRepository: OfflineFirstWeatherLocationRepository,
    preferences: DataStoreMeteoAppPreferencesProvider,
    val networkMonitor: NetworkMonitor,
) : ViewModel() {

    /**
     * Stays null until `daysPreviewFlow` first emits, which keeps the days options hidden in
     * DaysPreviewSettings.
     */
    val daysPreviewSetting =
        animationPreferences.preferences.daysPreviewFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    /**
     * `combine` waits until each of the five flows has emitted at least once and then re-emits on
     * any change. Only the initial home page preference is kept, so the other four act as triggers
     * and delay the first non-null value until all have produced something.
     */
    val initialHomePageSetting =
        combine(
            locationPermission.eventFlow,
            locationRepository.current,
            preferences.initialHomePageFlow,
            rainMapPreferences.preferences.areRainMapTeaserAnimationsEnabled,
            locationRepository.favorites,
        ) { _, _, setting, _, _ ->
            setting
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    fun setDaysPreview(option: DaysPreviewSetting) {
        // Launching on viewModelScope lets the suspending write run off the click handler, and it
        // is cancelled if the view model is cleared first.
        viewModelScope.launch {
            animationSettings.preferences.setDaysPreviewSetting(option)
        }
    }

    fun setInitialHomePage(option: InitialHomePageSetting) {
        viewModelScope.launch {
            animationStore.preferences.setInitialHomePageSetting(option)
        }
    }
}
