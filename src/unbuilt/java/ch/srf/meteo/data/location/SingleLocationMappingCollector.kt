/*
 * Adapts a downstream nullable WeatherLocation collector to take a nullable OutdatedCheckResult,
 * forwarding its location with past forecasts removed by the clock.
 */
package ch.srf.meteo.data.location

import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import weather.WeatherLocation
import java.time.Clock

class SingleLocationMappingCollector(
    val upstream: FlowCollector<WeatherLocation?>,
    val clock: Clock,
) : FlowCollector<OutdatedCheckResult?> {

    override suspend fun emit(value: OutdatedCheckResult?) {
        // A null result is passed on as null, so downstream still receives an emission.
        val weatherLocation = value?.let { result ->
            AppUtils.withoutPastForecasts(result.weatherLocation, clock)
        }
        upstream.emit(weatherLocation)
    }
}
