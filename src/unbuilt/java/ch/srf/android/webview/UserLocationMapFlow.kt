/*
 * Exposes a flow of locations as a flow of outgoing events by collecting the source through
 * UserLocationMapCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserLocationMapFlow(
    private val source: Flow<Location>
) : Flow<OutgoingEvent> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent>) {
        // Completes or throws exactly when the source does.
        source.collect(
            UserLocationMapCollector(collector)
        )
    }
}
