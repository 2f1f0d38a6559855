/*
 * Sits as a FlowCollector between favourite locations and downstream: each emitted list is
 * narrowed to push countries and to locations with push info, converted, then forwarded.
 */
package ch.srf.meteo.feature.more.push

import kotlinx.coroutines.flow.FlowCollector
import app.weather.PushLocationIds
import app.weather.WeatherLocation

class FavoritePushLocationsFilter(val downstream: FlowCollector<List<PushWeatherLocation>>) : FlowCollector<List<WeatherLocation>> {

    override suspend fun emit(favorites: List<WeatherLocation>) {
        downstream.emit(
            favorites.filter { location ->
                location.countryName?.let { locationCountry ->
                    locationCountry in PushLocationIds.countries
                } == true
            }.mapNotNull { location ->
                location.pushInfo?.let {
                    location.toPushSettingItem(it)
                }
            },
        )
    }
}
