/*
 * Keeps the repository's current coordinates in step with the location permission. Each Undecided,
 * Denied or Disabled result removes a stored location. The first Granted result switches to
 * collecting the current coordinates and stores each one as current. Nothing runs until the
 * returned flow is collected.
 */
package ch.srf.meteo.location

import app.weather.Coordinates
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class UpdateCurrentCoordinatesOnPermissionGrant @Inject constructor(
    private val locationPermissions: LocationEventHolder,
    private val currentLocationUpdater: OfflineFirstWeatherLocationRepository,
    private val currentLocationManager: CurrentLocationProvider,
) {

    operator fun invoke(): Flow<Coordinates?> {
        return locationPermissions.eventFlow
            .onEach { result ->
                if (result == LocationPermissionResult.Undecided || result == LocationPermissionResult.Denied || result == LocationPermissionResult.Disabled) {
                    // This runs before the filter, so the removal happens even though these
                    // results are never passed on.
                    currentLocationUpdater.store.database.removeLocation("")
                }
            }
            .filter { it == LocationPermissionResult.Granted }
            .distinctUntilChanged()
            .flatMapLatest { currentLocationManager.coordinates }
            .onEach {
                currentLocationUpdater.setCurrent(it)
            }
    }
}
