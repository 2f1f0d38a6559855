/*
 * Resolves the coordinates for the widgets by asking the current-location provider under a time
 * limit and falling back on the coordinates stored in the repository. A successful live result
 * also updates that stored copy, so a later timeout falls back on the newest fix.
 */
package ch.srf.meteo.widget

import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.ErrorResult
import ch.srf.meteo.data.location.getCurrentLocationCoordinates
import ch.srf.meteo.data.location.LocationSource
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull

class GetCurrentOrCachedCoordinates(
    val currentLocationManager: CurrentLocationProvider,
    val coordinatesCache: OfflineFirstWeatherLocationRepository
) {
    // Uses the cached coordinates when no current location arrives within 5 seconds,
    // and stores freshly obtained coordinates in the cache.
    suspend operator fun invoke(): LocationSource {
        val resultStream = withTimeoutOrNull(5.toDuration(DurationUnit.SECONDS)) {
            currentLocationManager.getCurrentLocationCoordinates()
        }
        // A null result, as the 5-second timeout gives, is the only case that reads the cache. An
        // error result that arrives in time is returned below unchanged, with no cache fallback.
        if (resultStream == null) {
            val cached = coordinatesCache.getCurrentOneShot()
            val cachedCoordinates = cached?.coordinates
            return if (cachedCoordinates == null) {
                ErrorResult(Exception("Cached coordinates were null"))
            } else {
                CoordinatesSuccess(cachedCoordinates)
            }
        } else {
            // Only successes are written, so an error result never overwrites the stored
            // coordinates.
            if (resultStream is CoordinatesSuccess) {
                coordinatesCache.setCurrent(resultStream.coordinates)
            }
            return resultStream
        }
    }
}
