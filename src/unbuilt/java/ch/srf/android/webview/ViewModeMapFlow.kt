/*
 * Exposes a flow of view modes as a flow of outgoing events by collecting the source through
 * ViewModeMapCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ViewModeMapFlow(
    private val source: Flow<WebViewMode>
) : Flow<OutgoingEvent> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent>) {
        // Completes or throws exactly when the source does.
        source.collect(
            ViewModeMapCollector(collector)
        )
    }
}
