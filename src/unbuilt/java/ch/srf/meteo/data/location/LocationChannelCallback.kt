package ch.srf.meteo.data.location

import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.SendChannel

private class LocationChannelCallback(
	private val channel: SendChannel<Coordinates?>,
) : LocationCallback() {
	override fun onLocationResult(result: LocationResult) {
		// Only the newest location in a batch is used; an empty batch sends nothing.
		val mostRecentLocation = result.locations.lastOrNull()

		if (mostRecentLocation != null) {
			val coordinates = Coordinates(
				latitude = app.weather.Latitude(),
				longitude = app.weather.Longitude()
			)

			// trySend never blocks the callback; a full or closed channel drops this value.
			channel.trySend(coordinates)
		}
	}
}
