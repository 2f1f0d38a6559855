package ch.srf.meteo.widget.forecast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.location.LocationEventHolder
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ForecastViewModel(
    repository: OfflineFirstWeatherLocationRepository,
    locationPermissions: LocationEventHolder,
) : ViewModel() {

    /**
     * Only the first favorite is used. No favorites gives null, as does the state before the first
     * emission. Collection stops 2 s after the last subscriber leaves.
     */
    val locationState = repository.favorites
        .map(Collection<FavoriteWeatherLocation>::firstOrNull)
        .map(FavoriteWeatherLocation?::toQuickNavLocation)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), initialValue = null)

}
