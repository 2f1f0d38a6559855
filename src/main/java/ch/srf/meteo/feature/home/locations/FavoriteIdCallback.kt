/*
 * Adapts a LocationId callback so that each call is forwarded inside a new coroutine launched on
 * the given scope.
 */
package ch.srf.meteo.feature.home.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.weather.LocationId

class FavoriteIdCallback(
    private val scope: CoroutineScope,
    private val onAddedFavoriteLocationIdChanged: (LocationId) -> Unit
) : (LocationId) -> Unit {
    override fun invoke(locationId: LocationId) {
        val id = locationId.value
        // Forwards a new LocationId built from the raw value rather than the received instance.
        scope.launch { onAddedFavoriteLocationIdChanged.invoke(LocationId(id)) }
    }
}
