package ch.srf.meteo.feature.more.about

import ch.srf.android.authentication.Credentials
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toAuthenticationItems

import kotlinx.coroutines.flow.FlowCollector

/** Turns the stored credentials into a ready authentication state. */
class AuthenticationStateMapper(private val upstream: FlowCollector<AuthenticationState>) :
    FlowCollector<List<Credentials>> {

    /**
     * An empty list still yields Ready with no items. Unknown is never emitted here.
     */
    override suspend fun emit(value: List<Credentials>) {
        upstream.emit(AuthenticationState.Ready(value.toAuthenticationItems()))
    }
}
