/*
 * Accepts a changed favorite location id either as a LocationId or as a raw string, and passes it
 * to the view model.
 */
package ch.srf.meteo.feature.home

import app.weather.LocationId

private class HomeScreen_favoriteLocationChanged(
    private val viewModel: HomeViewModel
) : Function1<LocationId, Unit> {
    /**
     * Unwraps the id to its string and rewraps it in the overload below, so both entry points
     * share one path.
     */
    override operator fun invoke(p1: LocationId) {
        invoke(p1.value)
    }

    operator fun invoke(locationId: String) {
        viewModel.onAddedFavoriteLocationIdChanged(LocationId(locationId))
    }
}
