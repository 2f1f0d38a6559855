package ch.srf.meteo.feature.common.favorites

/**
 * The starting state of FavoriteAlertController, before a location is selected.
 */
internal object WeatherLocation : FavoritesMarker
