/*
 * Adapts a collector of locations with forecasts into a collector of coordinates by mapping each
 * value before passing it on.
 */
package ch.srf.meteo.data.source.db

import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import kotlinx.coroutines.flow.FlowCollector

public class CoordinatesCollector(
  public val downstream: FlowCollector<LocationCoordinates?>
) : FlowCollector<LocationWithForecasts?> {
  public override suspend fun emit(value: LocationWithForecasts?) {
    // A null value reaches downstream as null and is not dropped.
    downstream.emit(value?.location?.coordinates)
  }
}
