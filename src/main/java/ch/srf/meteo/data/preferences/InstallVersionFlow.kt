/*
 * Adapts a String collector to take preference snapshots; each emit hands the snapshot's
 * installVersion to the wrapped collector unchanged.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class InstallVersionFlow(val upstream: FlowCollector<String>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.installVersion)
}
