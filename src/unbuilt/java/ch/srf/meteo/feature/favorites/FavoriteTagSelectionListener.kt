package ch.srf.meteo.feature.favorites

import androidx.compose.runtime.MutableState
import app.weather.LocationId

class FavoriteTagSelectionListener(
    private val state: MutableState<WeatherLocation>
) : (LocationId) -> Unit {
    override fun invoke(locationId: LocationId) {
        // Each call replaces the whole state with a new Location2.
        state.value = WeatherLocation.Location2(locationId.value)
    }
}
