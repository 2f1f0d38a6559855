/*
 * Holds what the home screen needs to show locations: the current location, favorites, optional
 * warnings info, the favorite-added status, the page to start on and the days-preview setting.
 */
package ch.srf.meteo.feature.home

import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.common.favorites.FavoritesMarker

data class HomeLocations(
    val currentLocation: HomeAction,
    val favoriteLocations: ArrayList<Any>,
    val warningsInfo: WarningsInfo?,
    val addedFavoriteStatus: FavoritesMarker,
    val initialPage: Int,
    val daysPreviewSetting: DaysPreviewSetting
)
