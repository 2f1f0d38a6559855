package ch.srf.meteo.feature.more.push

import app.weather.WeatherLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The favourites that take pushes, as push entries (collected through FavoritePushLocationsFilter). */
internal fun favoritePushLocations(favorites: Flow<List<WeatherLocation>>): Flow<List<PushWeatherLocation>> =
    flow { favorites.collect(FavoritePushLocationsFilter(this)) }
