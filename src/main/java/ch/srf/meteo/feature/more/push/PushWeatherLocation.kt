/*
 * Value type for one push settings entry, holding a location's identity, alarm region, chosen
 * warning push level and user-location flag.
 */
package ch.srf.meteo.feature.more.push

import ch.srf.meteo.data.warning.WarningsPush
import app.weather.AlarmRegion
import app.weather.LocationId
import app.weather.LocationName

data class PushWeatherLocation(
    val id: LocationId,
    val name: LocationName,
    val alarmRegion: AlarmRegion,
    val warningsPush: WarningsPush,
    val isUserLocation: Boolean,
)
