/*
 * Refreshes location data, updating every location when warnings are shown and otherwise only the
 * outdated ones.
 */
package ch.srf.meteo.feature.home

internal suspend fun HomeScreen_updateLocations(
    showWarnings: Boolean,
    viewModel: HomeViewModel
) {
    if (showWarnings) {
        viewModel.locationRefHolder.location.updateAll()
    } else {
        viewModel.locationRefWrapper.location.updateAllIfOutdated()
    }
}
