/*
 * Cold flow: each collect re-collects upstream through a new SetMeteoFavoritesCollector, which
 * turns every set into one outgoing event.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetMeteoFavoritesFlow(
    private val upstream: Flow<Set<*>>,
) : Flow<OutgoingEvent> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent>) {
        upstream.collect(SetMeteoFavoritesCollector(collector))
    }
}
