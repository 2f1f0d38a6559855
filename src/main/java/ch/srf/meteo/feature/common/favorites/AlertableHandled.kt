package ch.srf.meteo.feature.common.favorites

/**
 * An alert that dismissAlert has handled (missing from the tree; written from FavoriteAlertController).
 */
internal object AlertableHandled : FavoritesMarker
