/*
 * Used as the collector of the credentials flow inside a flow builder, re-emitting each credential
 * list upstream as authentication items.
 */
package ch.srf.meteo.feature.more.about

import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toAuthenticationItems

import kotlinx.coroutines.flow.FlowCollector

/** Turns the stored credentials into a ready authentication state. */
internal class AuthenticationStateMapper(private val upstream: FlowCollector<AuthenticationState>) :
    FlowCollector<List<AuthCredential>> {

    /**
     * An empty credential list still produces a Ready state.
     */
    override suspend fun emit(value: List<AuthCredential>) {
        upstream.emit(AuthenticationState.Ready(value.toAuthenticationItems()))
    }
}
