/*
 * Marker state holding a location's id, name and alarm region.
 */
package ch.srf.meteo.feature.common.favorites

import app.weather.AlarmRegion
import app.weather.LocationId
import app.weather.LocationName

internal data class AlertableUnhandled(
  val locationId: LocationId,
  val locationName: LocationName,
  val alarmRegion: AlarmRegion,
) : FavoritesMarker
