/*
 * Adapts a Long collector to take preference snapshots, passing only each snapshot's
 * appActivationSinceLastUpdate value to the wrapped collector.
 */
package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

class AppActivationFlow(val upstream: FlowCollector<Long>) : FlowCollector<MeteoAppPreferences> {
  override suspend fun emit(value: MeteoAppPreferences) = upstream.emit(value.appActivationSinceLastUpdate)
}
