/*
 * Exposes the location data source's locations to the forecast widget configuration as a StateFlow
 * held in the view model's scope.
 */
package ch.srf.meteo.widget.forecast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.location.LocationPermissionState
import ch.srf.meteo.data.location.LocationDataSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ForecastWidgetConfigViewModel(
    locationDataSource: LocationDataSource,
    locationPermissions: LocationPermissionState,
) : ViewModel() {

    /**
     * Starts collecting with the first subscriber, stops five seconds after the last leaves, and
     * holds null until locations emits.
     */
    val forecastState =
        locationDataSource.locations
            .map { it }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                null,
            )
}
