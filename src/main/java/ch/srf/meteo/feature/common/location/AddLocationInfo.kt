/*
 * Adds a searched location to the repository, then refreshes its data in the background. For an
 * item with a favoredAt value, the first permission event is awaited. If location permission is
 * not granted, the initial home page switches to FAVORITE. The refresh is launched in appScope, so
 * invoke returns after the add without waiting for it.
 */
package ch.srf.meteo.feature.common.location

import app.weather.SearchItem
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.isGranted
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.Instant

class AddLocationInfo(
    private val locationRepository: OfflineFirstWeatherLocationRepository,
    private val appScope: CoroutineScope,
    private val locationPermission: LocationEventHolder,
    private val homePageSettings: AnimationsPreferencesSnapshot
) {
    suspend operator fun invoke(locationInfo: SearchItem) {
        if (locationInfo.favoredAt != null) {
            // first() suspends until the holder emits at least one value, then stops collecting.
            val permission = locationPermission.eventFlow.first()
            if (!permission.isGranted) {
                homePageSettings.preferences.setInitialHomePageSetting(InitialHomePageSetting.FAVORITE)
            }
        }

        locationRepository.add(locationInfo)

        // asynchronously update data
        appScope.launch {
            locationRepository.updateData(locationInfo.id.value, Instant.now(locationRepository.clock))
        }
    }
}
