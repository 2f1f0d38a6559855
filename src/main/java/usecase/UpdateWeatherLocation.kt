/*
 * Refreshing one place hands the id's string value and the current instant, read from the
 * repository's own clock, to updateData and returns its result unchanged.
 */
package usecase

import app.weather.LocationId
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.UpdateLocationResult
import java.time.Instant

/** Fetches one place anew (LocalForecastViewModel's pull to refresh). */
class UpdateWeatherLocation(private val repository: OfflineFirstWeatherLocationRepository) {
    suspend operator fun invoke(locationId: LocationId): UpdateLocationResult =
        repository.updateData(locationId.value, Instant.now(repository.clock))
}
