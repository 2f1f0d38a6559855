package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetAuthenticationItemsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each list of authentication items
 * into an [OutgoingEvent.SetAuthenticationItems] event.
 */
class SetAuthenticationItemsCollector(
    private val collector: FlowCollector<OutgoingEvent>,
) : FlowCollector<List<*>> {
    /**
     * Emits exactly one mapped event per upstream list, suspending until the downstream collector
     * accepts it.
     */
    override suspend fun emit(value: List<*>) =
        collector.emit(value.toSetAuthenticationItemsEvent())
}
