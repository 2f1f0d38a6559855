/*
 * Adapts a collector of authentication states so that it can take item lists: each emitted list is
 * converted and forwarded as AuthenticationState.Ready.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toAuthenticationItems
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateMapper(
    val upstream: FlowCollector<AuthenticationState>,
) : FlowCollector<List<MeteoAuthenticationItem>> {
    override suspend fun emit(value: List<MeteoAuthenticationItem>) {
        upstream.emit(AuthenticationState.Ready(value.toAuthenticationItems()))
    }
}
