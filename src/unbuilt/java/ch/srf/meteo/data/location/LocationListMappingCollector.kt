/*
 * Adapts a downstream collector of WeatherLocation lists to accept OutdatedCheckResult lists,
 * forwarding each result's weatherLocation with past forecasts removed by the clock.
 */
package ch.srf.meteo.data.location

import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import weather.WeatherLocation
import java.time.Clock

class LocationListMappingCollector(
    val upstream: FlowCollector<List<WeatherLocation>>,
    val clock: Clock,
) : FlowCollector<List<OutdatedCheckResult>> {

    /**
     * List order and length are kept one-to-one.
     */
    override suspend fun emit(value: List<OutdatedCheckResult>) {
        // transformation
        val transformed = value.map { result -> AppUtils.withoutPastForecasts(result.weatherLocation, clock) }

        // downstream
        upstream.emit(transformed)
    }
}
