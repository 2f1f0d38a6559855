/*
 * Carries a HomeWeatherLocation as a HomeAction; equality compares only the location.
 */
package ch.srf.meteo.feature.home

internal data class Available(
    val location: HomeWeatherLocation
) : HomeAction
