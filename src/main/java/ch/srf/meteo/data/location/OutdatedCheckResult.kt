/*
 * Pairs a weather location with whether it was found outdated.
 */
package ch.srf.meteo.data.location

import app.weather.WeatherLocation

data class OutdatedCheckResult(
    val weatherLocation: WeatherLocation,
    val isOutdated: Boolean
)
