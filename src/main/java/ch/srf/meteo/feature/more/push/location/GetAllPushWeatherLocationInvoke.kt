/*
 * Builds the full push settings list. It starts with one entry for the device's location, whose
 * level comes from two preference flags. It then adds every favorite that carries push info.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.more.push.PushWeatherLocation
import ch.srf.meteo.feature.more.push.toPushSettingItem
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.LocationId
import app.weather.LocationName
import app.weather.WeatherLocation

internal fun getAllPushWeatherLocation(
    areLocationPushesForHighWarningsEnabled: Boolean,
    areLocationPushesForLowWarningsEnabled: Boolean,
    favorites: List<WeatherLocation>
): List<PushWeatherLocation> = buildList {
    // The device-location entry is always first, with a fixed id, name and region. For example,
    // low=true with high=false maps to MEDIUM_AND_HIGH, and low=false with high=true maps to OFF.
    add(
        PushWeatherLocation(
            id = LocationId("UserLocation"),
            name = LocationName(""),
            alarmRegion = AlarmRegion(AlarmRegionId(0), AlarmRegionName("")),
            isUserLocation = true,
            warningsPush =
                if (areLocationPushesForLowWarningsEnabled && areLocationPushesForHighWarningsEnabled) WarningsPush.ALL
                else if (areLocationPushesForLowWarningsEnabled) WarningsPush.MEDIUM_AND_HIGH
                else WarningsPush.OFF
        )
    )
    // Favorites with null pushInfo are dropped and the rest keep their order, so an empty
    // favorites list yields a one-element result.
    addAll(elements = favorites.mapNotNull { location -> location.pushInfo?.let { location.toPushSettingItem(it) } })
}
