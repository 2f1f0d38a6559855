/*
 * Converts each gallery position into an outgoing set-image-gallery-index event and passes it
 * downstream.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.toSetImageGalleryIndexEvent
import kotlinx.coroutines.flow.FlowCollector

class GalleryIndexMapCollector(
    private val collector: FlowCollector<OutgoingEvent>
) : FlowCollector<GalleryPosition> {
    override suspend fun emit(value: GalleryPosition) {
        // One event per position, in source order; emit suspends until the downstream collector
        // has taken it.
        collector.emit(value.toSetImageGalleryIndexEvent())
    }
}
