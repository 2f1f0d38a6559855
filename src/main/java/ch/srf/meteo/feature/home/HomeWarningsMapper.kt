/*
 * Wraps a collector of home warning entries so that it accepts weather locations: each emitted
 * list is mapped entry by entry, without forecasts, and passed downstream.
 */
package ch.srf.meteo.feature.home

import app.weather.WeatherLocation
import kotlinx.coroutines.flow.FlowCollector

internal class HomeWarningsMapper(
    private val downstream: FlowCollector<List<HomeWeatherWarning>>,
) : FlowCollector<List<WeatherLocation>> {

    override suspend fun emit(value: List<WeatherLocation>) = downstream.emit(value.map {
        HomeWeatherWarning(it.id, it.name, it.warnings, it.pushInfo, it.countryName, it.coordinates)
    })
}
