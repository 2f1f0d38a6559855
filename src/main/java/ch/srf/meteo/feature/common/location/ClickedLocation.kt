package ch.srf.meteo.feature.common.location

import app.weather.LocationId

/**
 * Represents a location the user tapped on, with its favorite status.
 */
data class ClickedLocation(val locationId: LocationId, val favoriteStatus: ClickedLocationFavoriteStatus)
