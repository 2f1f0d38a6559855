package ch.srf.android.webview

import androidx.compose.runtime.State
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads latestAutoplayMedia only when a flag arrives, so the payload holds the media current at
 * that moment, possibly null.
 */
class AutoplayMapCollector(
    private val collector: FlowCollector<OutgoingEvent>,
    private val latestAutoplayMedia: State<InitialMedia?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emission resends the latest autoplay media; the flag itself is not forwarded.
        collector.emit(
            OutgoingEvent.SetAutoplay(
                OutgoingEvent.SetAutoplayPayload(latestAutoplayMedia.value)
            )
        )
    }
}
