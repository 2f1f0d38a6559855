/*
 * Adapts a nullable Boolean collector to take preference snapshots, so each emitted snapshot is
 * reduced to its areLocationPushesForLowWarningsEnabled flag before going to the wrapped
 * collector.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class LocationPushLowWarningsFlow(val upstream: FlowCollector<Boolean?>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) =
      upstream.emit(value.areLocationPushesForLowWarningsEnabled)
}
