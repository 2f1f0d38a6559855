/*
 * Unwraps each LocationId to its raw value and passes it to the view model's added-favorite
 * handler.
 */
package ch.srf.meteo.feature.favorites

import app.weather.LocationId

class AddedFavoriteLocationListener(private val viewModel: FavoritesViewModel) : (LocationId) -> Unit {
    override fun invoke(it: LocationId) {
        val locationId = it.value
        viewModel.onAddedFavoriteLocationIdChanged(locationId)
    }
}
