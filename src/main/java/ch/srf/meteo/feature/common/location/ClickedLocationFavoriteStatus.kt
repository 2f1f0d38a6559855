/*
 * Favorite state of a tapped location, including whether it was just favored.
 */
package ch.srf.meteo.feature.common.location

enum class ClickedLocationFavoriteStatus {
    NewlyFavored,
    Favorite,
    NotFavorite,
}
