/*
 * Converts each web view mode into an outgoing set-view-mode event and passes it downstream.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetViewModeEvent
import kotlinx.coroutines.flow.FlowCollector

class ViewModeMapCollector(
    private val collector: FlowCollector<OutgoingEvent>
) : FlowCollector<WebViewMode> {
    override suspend fun emit(value: WebViewMode) {
        // One event per mode, in source order; emit suspends until the downstream collector has
        // taken it.
        collector.emit(value.toSetViewModeEvent())
    }
}
