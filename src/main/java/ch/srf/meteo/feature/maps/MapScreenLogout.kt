/*
 * Passes the scope list unchanged to the view model's logout, suspending meanwhile.
 */
package ch.srf.meteo.feature.maps

private suspend fun MapViewModel.logout(scope: List<String>) {
    logout.invoke(scope)
}
