/*
 * Turns a flow of Boolean flags into SetAutoplay events by collecting the source through
 * AutoplayMapCollector.
 */
package ch.srf.android.webview

import androidx.compose.runtime.State
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AutoplayMapFlow(
    private val source: Flow<Boolean>,
    private val latestAutoplayMedia: State<InitialMedia?>
) : Flow<OutgoingEvent> {
    /**
     * Each Boolean becomes a SetAutoplay event with whatever latestAutoplayMedia holds at that
     * moment, possibly null.
     */
    override suspend fun collect(collector: FlowCollector<OutgoingEvent>) {
        // Every collect call starts a fresh collection of the source.
        source.collect(
            AutoplayMapCollector(collector, latestAutoplayMedia)
        )
    }
}
