package ch.srf.meteo.feature.favorites

import app.weather.WeatherLocation
import ch.srf.meteo.feature.common.favorites.FavoritesMarker

/**
 * Content state of the favorites screen.
 *
 * @param isOnline whether we know the device is connected to the network
 * @param isRefreshing whether items are being refreshed
 * @param favoriteLocations favorite locations
 * @param addedFavoriteStatus status of the last added favorite
 */
data class Content(
    val isOnline: Boolean,
    val isRefreshing: Boolean,
    val favoriteLocations: List<WeatherLocation>,
    val addedFavoriteStatus: FavoritesMarker,
) : FavoritesUiState {
    override fun getIsOnline(): Boolean = isOnline
}
