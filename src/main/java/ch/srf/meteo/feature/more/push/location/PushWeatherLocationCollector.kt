/*
 * Adapts a collector of push entries so it can collect weather locations. Each incoming location
 * is converted with toPushSettingItem and emitted to upstream. A null location, or one without
 * pushInfo, is emitted as null.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.meteo.feature.more.push.PushWeatherLocation
import ch.srf.meteo.feature.more.push.toPushSettingItem
import kotlinx.coroutines.flow.FlowCollector
import app.weather.WeatherLocation

class PushWeatherLocationCollector(
    val upstream: FlowCollector<PushWeatherLocation?>,
) : FlowCollector<WeatherLocation?> {
    override suspend fun emit(value: WeatherLocation?) = upstream.emit(
        value = value?.pushInfo?.let { push -> value.toPushSettingItem(push) }
    )
}
