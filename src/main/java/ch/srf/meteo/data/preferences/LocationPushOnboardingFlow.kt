/*
 * Adapts a nullable Boolean collector to take preference snapshots; each emit passes only
 * isLocationPushOnboardingInProgress to the wrapped collector and suspends until that call
 * returns.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class LocationPushOnboardingFlow(val upstream: FlowCollector<Boolean?>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.isLocationPushOnboardingInProgress)
}
