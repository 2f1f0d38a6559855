package ch.srf.meteo.feature.favorites

import androidx.compose.runtime.MutableState
import app.weather.LocationId

internal class FavoriteTagSelectionListener(
    private val state: MutableState<EditStatus>
) : (LocationId) -> Unit {
    override fun invoke(locationId: LocationId) {
        // Each call replaces the whole state with a new Location.
        state.value = EditStatus.Location(locationId)
    }
}
