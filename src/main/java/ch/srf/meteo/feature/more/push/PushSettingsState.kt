package ch.srf.meteo.feature.more.push

import ch.srf.meteo.AppFeatures
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.more.push.location.getPushWeatherLocation
import featuretoggles.FeatureToggles

/**
 * For PushSettingsViewModel: the push settings content of the online state, the two stored location
 * push flags and the favourites that take pushes. The current location entry is read back from the
 * flags as UpdatePushTag stores them.
 */
internal fun FeatureToggles.getLoadingPushState(
    isOnline: Boolean,
    lowEnabled: Boolean,
    highEnabled: Boolean,
    favorites: List<PushWeatherLocation>,
): PushState {
    val current = getPushWeatherLocation(lowEnabled, highEnabled)
    return PushSettingsContent(
        isOnline = isOnline,
        isLocationPushFeatureAvailable = isEnabled(AppFeatures.locationPushes),
        isLocationPushEnabled = current.warningsPush != WarningsPush.OFF,
        current = current,
        locations = favorites,
        showDailyAndStoriesItems = false,
    )
}
