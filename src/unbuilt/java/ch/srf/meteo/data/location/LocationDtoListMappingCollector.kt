/*
 * Wraps a downstream collector and forwards each list of LocationWithForecasts after passing every
 * element through AppUtils.withEntriesAfter at the clock's current instant.
 */
package ch.srf.meteo.data.location

import db.LocationWithForecasts
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import java.time.Clock
import java.time.Instant

class LocationDtoListMappingCollector(
    val upstream: FlowCollector<List<LocationWithForecasts>>,
    val clock: Clock,
) : FlowCollector<List<LocationWithForecasts>> {

    override suspend fun emit(value: List<LocationWithForecasts>) {
        // The clock is read once per element, not once per list.
        val transformed = value.map { locationWithForecasts ->
            AppUtils.withEntriesAfter(locationWithForecasts, Instant.now(clock))
        }

        upstream.emit(transformed)
    }
}
