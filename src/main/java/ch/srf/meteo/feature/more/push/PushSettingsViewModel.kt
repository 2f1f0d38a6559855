/*
 * Builds the push settings screen state by combining online status, the two location-push
 * preference flags and the favorite push locations into one StateFlow. The combine lambda hands
 * all four latest values to getLoadingPushState. disableLocationPushes writes both preferences,
 * and those writes then reach uiState through the same combine.
 */
package ch.srf.meteo.feature.more.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.feature.common.location.LocationRefHolder
import featuretoggles.FeatureToggles
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PushSettingsViewModel(
    networkMonitor: NetworkMonitor,
    locationRefHolder: LocationRefHolder,
    content: FeatureToggles,
    private val preferences: DataStoreMeteoAppPreferencesProvider
) : ViewModel() {

    /**
     * WhileSubscribed keeps the upstream flows collected only while the UI collects. The initial
     * value reads the current online status, so the first state already reflects connectivity.
     */
    val uiState = combine(
        networkMonitor.onlineStatus,
        preferences.areLocationPushesForLowWarningsEnabled,
        preferences.areLocationPushesForHighWarningsEnabled,
        favoritePushLocations(locationRefHolder.location.favorites)
    ) { isOnline, lowEnabled, highEnabled, favorites ->
        content.getLoadingPushState(isOnline, lowEnabled, highEnabled, favorites)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = LoadingPushState(
                networkMonitor.onlineStatus.value
            )
        )

    /**
     * For PermissionSyncAction: turns the pushes for the device's location off, both warning
     * levels.
     */
    fun disableLocationPushes() {
        // The two writes run one after the other in viewModelScope, so uiState may briefly show
        // high off while low is still on.
        viewModelScope.launch {
            preferences.setAreLocationPushesForHighWarningsEnabled(false)
            preferences.setAreLocationPushesForLowWarningsEnabled(false)
        }
    }
}
