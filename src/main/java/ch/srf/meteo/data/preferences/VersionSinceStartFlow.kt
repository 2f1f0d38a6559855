/*
 * Adapts a String collector to take preference snapshots; each emit passes only the snapshot's
 * versionSinceLastStart to the wrapped collector.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class VersionSinceStartFlow(val upstream: FlowCollector<String>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.versionSinceLastStart)
}
