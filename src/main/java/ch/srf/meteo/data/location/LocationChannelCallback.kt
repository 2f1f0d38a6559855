/*
 * Bridges fused location callbacks into a coroutine channel, sending at most one Coordinates for
 * each result batch, built from its last location.
 */
package ch.srf.meteo.data.location

import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.SendChannel

internal class LocationChannelCallback(
	private val channel: SendChannel<Coordinates?>,
) : LocationCallback() {
	override fun onLocationResult(result: LocationResult) {
		// Empty batches send nothing.
		val mostRecentLocation = result.locations.lastOrNull()

		if (mostRecentLocation != null) {
			val coordinates = Coordinates(
				lat = app.weather.Latitude(mostRecentLocation.latitude),
				lon = app.weather.Longitude(mostRecentLocation.longitude)
			)

			// trySend does not suspend; a value the channel refuses is dropped.
			channel.trySend(coordinates)
		}
	}
}
