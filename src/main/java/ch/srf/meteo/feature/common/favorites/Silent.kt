/*
 * Marker for a selected location without an alarm region.
 */
package ch.srf.meteo.feature.common.favorites

import app.weather.LocationId

internal data class Silent(val locationId: LocationId): FavoritesMarker
