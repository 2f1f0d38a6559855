package ch.srf.meteo.feature.common.favorites

/**
 * An alert that dismissAlert has handled (see FavoriteAlertController).
 */
internal object AlertableHandled : FavoritesMarker
