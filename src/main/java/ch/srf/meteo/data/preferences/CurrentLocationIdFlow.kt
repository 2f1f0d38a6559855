/*
 * Adapts a nullable String collector to take preference snapshots; each emit passes the snapshot's
 * currentLocationId on to the wrapped collector.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentLocationIdFlow(val upstream: FlowCollector<String?>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.currentLocationId)
}
