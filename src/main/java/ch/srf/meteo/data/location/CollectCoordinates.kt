/*
 * Turns location services into coroutine results. coordinates builds a flow that registers a
 * high-accuracy update callback on the main looper and unregisters it when collection ends.
 * getCurrentLocationCoordinates suspends until CurrentLocationProvider resumes its continuation,
 * and resumeWithLocation turns a non-null Location into CoordinatesSuccess.
 */
@file:JvmName("CurrentLocationManagerKt")

package ch.srf.meteo.data.location

import android.location.Location
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.time.Duration

@JvmName("coordinates")
fun FusedLocationProviderClient.coordinates(
    minGeolocationUpdateInterval: Duration,
    minGeolocationUpdateDistanceInMeters: Int,
): Flow<Coordinates?> = callbackFlow {
    // One callback instance is made here so that the instance registered below is the same one
    // awaitClose removes.
    val locationCallback = LocationChannelCallback(this)

    try {
        // The interval is cut to whole milliseconds, so 1.5 s becomes 1500 and 999 µs becomes 0.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            minGeolocationUpdateInterval.inWholeMilliseconds
        ).apply {
            setMinUpdateDistanceMeters(minGeolocationUpdateDistanceInMeters.toFloat())
        }.build()

        // A failed registration task, or a SecurityException when location permission is missing,
        // closes the flow with that error, which collectors then see thrown.
        requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { close(it) }
    } catch (e: SecurityException) {
        close(e)
    }

    // Suspends until the collector cancels or the flow is closed, then stops the updates.
    awaitClose {
        removeLocationUpdates(locationCallback)
    }
}

/** The one-shot current location: the coordinates, or the error of the request. */
suspend fun CurrentLocationProvider.getCurrentLocationCoordinates(): LocationSource =
    suspendCancellableCoroutine { CurrentLocationProvider.requestLocation(this, it) }

// A null location resumes nothing; coordinates are passed on only while the caller still waits.
internal fun resumeWithLocation(target: CancellableContinuation<LocationSource>, location: Location?) {
    location?.apply {
        if (target.isActive) {
            target.resumeWith(
                Result.success(CoordinatesSuccess(Coordinates(Latitude(latitude), Longitude(longitude)))),
            )
        }
    }
}
