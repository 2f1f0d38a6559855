/*
 * Adapts a collector of authentication states, so each emitted list of teaser group items reaches
 * it wrapped as a Ready state.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toAuthenticationItems
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateCollector(val upstream: FlowCollector<AuthenticationState>): FlowCollector<List<TeaserGroupItem>> {
    override suspend fun emit(value: List<TeaserGroupItem>) {
        upstream.emit(AuthenticationState.Ready(value.toAuthenticationItems()))
    }

}
