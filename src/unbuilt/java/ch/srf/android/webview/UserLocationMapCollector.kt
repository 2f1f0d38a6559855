/*
 * Converts each location into an outgoing set-user-location event and passes it downstream.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetUserLocationEvent
import kotlinx.coroutines.flow.FlowCollector

class UserLocationMapCollector(
    private val collector: FlowCollector<OutgoingEvent>
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        // One event per location, in source order; emit suspends until the downstream collector
        // has taken it.
        collector.emit(value.toSetUserLocationEvent())
    }
}
