/*
 * Forwards a location to the wrapped collector only when it is null or its daily, hourly and
 * three-hourly forecasts are all non-empty.
 */
package ch.srf.meteo.feature.localforecast

import kotlinx.coroutines.flow.FlowCollector
import app.weather.WeatherLocation

class ForecastFilteringCollector(private val upstream: FlowCollector<WeatherLocation?>) : FlowCollector<WeatherLocation?> {
    override suspend fun emit(value: WeatherLocation?) {
        if (value == null || value.forecast.run { daily.isNotEmpty() && hourly.isNotEmpty() && threeHourly.isNotEmpty() }) {
            upstream.emit(value)
        }
    }
}
