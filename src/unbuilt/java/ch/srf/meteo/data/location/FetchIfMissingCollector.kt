package ch.srf.meteo.data.location

import app.database.LocationWithForecasts
import kotlinx.coroutines.flow.FlowCollector

private class FetchIfMissingCollector(
	private val upstream: FlowCollector<LocationWithForecasts?>,
	private val repository: OfflineFirstWeatherLocationRepository,
	private val locationId: LocationId,
) : FlowCollector<LocationWithForecasts?> {
	// Falls back to fetching the location when nothing is stored locally
	override suspend fun emit(value: LocationWithForecasts?) {
		// The fetch runs inside emit, so downstream waits for it; non-null values never trigger a
		// fetch.
		upstream.emit(value ?: repository.fetch(locationId))
	}
}
