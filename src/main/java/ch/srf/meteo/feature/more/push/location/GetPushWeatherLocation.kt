package ch.srf.meteo.feature.more.push.location

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.feature.more.push.PushWeatherLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import weather.isUserLocation

/**
 * For PushLocationSettingsViewModel: the push entry of one place. The device location's entry comes
 * from the two stored flags (low first, as getAllPushWeatherLocation reads them); a favourite's
 * from the repository, left out while it has no push info.
 */
class GetPushWeatherLocation(
    private val locationRepository: OfflineFirstWeatherLocationRepository,
    private val preferences: DataStoreMeteoAppPreferencesProvider,
) {
    operator fun invoke(locationId: String): Flow<PushWeatherLocation> =
        if (locationId.isUserLocation()) {
            combine(
                preferences.areLocationPushesForLowWarningsEnabled,
                preferences.areLocationPushesForHighWarningsEnabled,
            ) { low, high -> getPushWeatherLocation(low, high) }
        } else {
            flow { locationRepository.get(locationId).collect(PushWeatherLocationCollector(this)) }.filterNotNull()
        }
}
