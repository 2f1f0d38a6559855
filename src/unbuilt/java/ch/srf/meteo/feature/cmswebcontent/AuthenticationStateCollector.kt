/*
 * Adapts a stream of favorite places into authentication states: each emitted list, null included,
 * is forwarded upstream as a Ready state carrying bridge favorites.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.toBridgeFavorites

import kotlinx.coroutines.flow.FlowCollector

internal class AuthenticationStateCollector(
    private val upstream: FlowCollector<AuthenticationState>,
) : FlowCollector<List<Favorite<Place>>?> {

    override suspend fun emit(value: List<Favorite<Place>>?) {
        upstream.emit(AuthenticationState.Ready(toBridgeFavorites(value)))
    }
}
