/*
 * Defines the screen's UI states and two callback factories that turn a location and an on/off
 * flag into a tag update on the view model. The factories differ only in the tag passed: LOW or
 * MEDIUM_AND_HIGH.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.feature.more.push.PushWeatherLocation
import push.PushTagUpdate

sealed interface PushLocationUiState {
    data class Content(
        val location: PushWeatherLocation,
        val areLocationPermissionsGranted: Boolean,
    ) : PushLocationUiState
}

/**
 * Declared outside the interface but still implementing it, so exhaustive when expressions must
 * handle it; it is the state flow's initial value.
 */
data object PushLocationLoadingState : PushLocationUiState

/**
 * Passes the flag, alarm region id, location id and tag to PushTagUpdate positionally, so that
 * order must be kept.
 */
internal fun onUpdateLowTag(viewModel: PushLocationSettingsViewModel): (PushWeatherLocation, Boolean) -> Unit =
    { location, isEnabled ->
        viewModel.onUpdateTag(
            PushTagUpdate(isEnabled, location.alarmRegion.id.value, location.id.value, PushTag.LOW)
        )
    }

internal fun onUpdateMediumAndHighTag(viewModel: PushLocationSettingsViewModel): (PushWeatherLocation, Boolean) -> Unit =
    { location, isEnabled ->
        viewModel.onUpdateTag(
            PushTagUpdate(isEnabled, location.alarmRegion.id.value, location.id.value, PushTag.MEDIUM_AND_HIGH)
        )
    }
