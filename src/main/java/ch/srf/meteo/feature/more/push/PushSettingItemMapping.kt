package ch.srf.meteo.feature.more.push

import app.weather.PushInfo
import app.weather.WeatherLocation

/** Written from its callers (the push location collectors): a favourite as a push settings entry. */
internal fun WeatherLocation.toPushSettingItem(pushInfo: PushInfo): PushWeatherLocation =
    PushWeatherLocation(id, name, pushInfo.alarmRegion, pushInfo.warningsPush, isUserLocation = false)
