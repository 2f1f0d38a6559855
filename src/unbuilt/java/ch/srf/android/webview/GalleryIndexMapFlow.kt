/*
 * Exposes a flow of gallery positions as a flow of outgoing events by collecting the source
 * through GalleryIndexMapCollector.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class GalleryIndexMapFlow(
    private val source: Flow<GalleryPosition>
) : Flow<OutgoingEvent> {
    override suspend fun collect(collector: FlowCollector<OutgoingEvent>) {
        // Completes or throws exactly when the source does.
        source.collect(
            GalleryIndexMapCollector(collector)
        )
    }
}
