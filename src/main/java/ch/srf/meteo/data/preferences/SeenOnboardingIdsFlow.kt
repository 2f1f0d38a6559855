/*
 * Adapts a String-list collector to take preference snapshots; each emit passes the snapshot's
 * seenOnboardingIdList to the wrapped collector and suspends until that call returns.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class SeenOnboardingIdsFlow(val upstream: FlowCollector<List<String>>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.seenOnboardingIdList)
}
