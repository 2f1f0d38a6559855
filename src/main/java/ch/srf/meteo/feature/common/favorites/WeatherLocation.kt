package ch.srf.meteo.feature.common.favorites

/**
 * The starting state of FavoriteAlertController, before a location is selected (missing from the
 * tree; written from that caller).
 */
internal object WeatherLocation : FavoritesMarker
