package ch.srf.meteo.data.location

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.time.Duration

fun FusedLocationProviderClient.coordinates(
    minGeolocationUpdateInterval: Duration,
    minGeolocationUpdateDistanceInMeters: Int,
): Flow<Location> = callbackFlow {
    val locationCallback = LocationChannelCallback(this)

    try {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            minGeolocationUpdateInterval.inWholeMilliseconds
        ).apply {
            setMinUpdateDistanceMeters(minGeolocationUpdateDistanceInMeters.toFloat())
        }.build()

        // Callbacks run on the main looper; a failed request closes the flow with its error.
        requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { close(it) }
    } catch (e: SecurityException) {
        close(e)
    }

    // Stops updates whenever collection ends or the flow is closed.
    awaitClose {
        removeLocationUpdates(locationCallback)
    }
}
