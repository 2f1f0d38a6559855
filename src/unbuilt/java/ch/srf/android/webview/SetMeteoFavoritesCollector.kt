package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetMeteoFavoritesEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each set of meteo favorites
 * into an [OutgoingEvent.SetMeteoFavorites] event.
 */
class SetMeteoFavoritesCollector(
    private val collector: FlowCollector<OutgoingEvent>,
) : FlowCollector<Set<*>> {
    /**
     * Emits exactly one mapped event per upstream set, suspending until the downstream collector
     * accepts it.
     */
    override suspend fun emit(value: Set<*>) =
        collector.emit(value.toSetMeteoFavoritesEvent())
}
