/*
 * Builds only the device-location push entry, with the same flag mapping as the first element of
 * getAllPushWeatherLocation.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.more.push.PushWeatherLocation
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.LocationId
import app.weather.LocationName

/**
 * Both flags give ALL, and low alone gives MEDIUM_AND_HIGH. High alone gives OFF, because the high
 * flag is consulted only together with low.
 */
internal fun getPushWeatherLocation(
    areLocationPushesForHighWarningsEnabled: Boolean,
    areLocationPushesForLowWarningsEnabled: Boolean
): PushWeatherLocation = PushWeatherLocation(
    id = LocationId("UserLocation"),
    name = LocationName(""),
    alarmRegion = AlarmRegion(AlarmRegionId(0), AlarmRegionName("")),
    isUserLocation = true,
    warningsPush =
        if (areLocationPushesForLowWarningsEnabled && areLocationPushesForHighWarningsEnabled) WarningsPush.ALL
        else if (areLocationPushesForLowWarningsEnabled) WarningsPush.MEDIUM_AND_HIGH
        else WarningsPush.OFF
)
