/*
 * Passes each stored location through AppUtils.withEntriesAfter with the clock's current instant,
 * read again on every emission; null is emitted as null.
 */
package ch.srf.meteo.data.location

import app.database.LocationWithForecasts
import app.util.AppUtils
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

private class ToWeatherLocationCollector(
	private val upstream: FlowCollector<OutdatedCheckResult?>,
	private val clock: Clock,
) : FlowCollector<LocationWithForecasts?> {
	override suspend fun emit(value: LocationWithForecasts?) {
		upstream.emit(value?.let { AppUtils.withEntriesAfter(it, Instant.now(clock)) })
	}
}
