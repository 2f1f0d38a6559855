/*
 * Holds the settings screen state for one push location and forwards tag changes. The location id
 * is read from the navigation route stored in the saved state, and the state joins the
 * permission-granted flag with the location flow. Tag updates run in the view model scope, so they
 * are cancelled once the view model is cleared.
 */
package ch.srf.meteo.feature.more.push.location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.isGranted
import ch.srf.meteo.feature.more.push.UpdatePushTag
import ch.srf.meteo.navigation.PushLocationSettings
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import push.PushTagUpdate

class PushLocationSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    getPushWeatherLocation: GetPushWeatherLocation,
    private val updatePushTag: UpdatePushTag,
    val locationPermission: LocationEventHolder,
) : ViewModel() {

    /**
     * combine only emits after both sources have emitted once, so the loading state stays until
     * then; each later permission event or location value produces a fresh Content.
     */
    val uiState: StateFlow<PushLocationUiState> = combine(
        locationPermission.eventFlow.map { it.isGranted },
        getPushWeatherLocation(savedStateHandle.toRoute<PushLocationSettings>().locationId),
    ) { areLocationPermissionsGranted, location ->
        PushLocationUiState.Content(location, areLocationPermissionsGranted)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PushLocationLoadingState)

    /**
     * Returns at once; the update runs asynchronously in a new coroutine.
     */
    fun onUpdateTag(pushTagUpdate: PushTagUpdate) {
        viewModelScope.launch {
            updatePushTag(pushTagUpdate)
        }
    }
}
