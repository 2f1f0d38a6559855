/*
 * Applies one push setting change. For an id where isUserLocation() holds, it splits the
 * WarningsPush level into two boolean preferences. For any other id, it stores the level in that
 * location's database entry.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.source.db.SetPushSetting
import ch.srf.meteo.data.warning.WarningsPush
import push.PushTagUpdate
import weather.isUserLocation

class UpdatePushTag(
    private val locationRepository: OfflineFirstWeatherLocationRepository,
    private val preferences: DataStoreMeteoAppPreferencesProvider,
) {

    suspend operator fun invoke(pushTagUpdate: PushTagUpdate) {
        val locationId = pushTagUpdate.locationId
        if (locationId.isUserLocation()) {
            // The high flag follows includesMediumAndHigh.
            val isHigh = pushTagUpdate.pushSetting.includesMediumAndHigh
            preferences.setAreLocationPushesForHighWarningsEnabled(isHigh)

            // The low flag is set only for ALL, so every other level writes low as false.
            val isLow = pushTagUpdate.pushSetting == WarningsPush.ALL
            preferences.setAreLocationPushesForLowWarningsEnabled(isLow)
        } else {
            // A non-user location keeps its level per location id through the repository's
            // database.
            locationRepository.database.setPushSetting(
                SetPushSetting(locationId, pushTagUpdate.pushSetting)
            )
        }
    }
}
