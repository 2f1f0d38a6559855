package ch.srf.android.webview

import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.PlaybackState
import ch.srf.android.webview.bridge.event.toMediaPlaybackStatusEvent
import media.MediaItem
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collector for player playing media.
 * Emits a STOPPED status for the previously playing media and a PLAYING status
 * for the newly received media item.
 */
internal class MediaPlaybackStatusCollector<T>(
    private val collector: FlowCollector<OutgoingEvent>,
    private val previousPlayingMedia: Ref.ObjectRef<MediaItem?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value means nothing is playing: only the STOPPED event is sent, and the stored
        // item is cleared.
        val currentPlayingMedia = value as MediaItem?
        // Mark the previous media item as stopped before reporting the new one.
        previousPlayingMedia.element?.let {
            collector.emit(it.toMediaPlaybackStatusEvent(PlaybackState.STOPPED))
        }
        // Receiving the same item twice still emits STOPPED, then PLAYING, for it.
        currentPlayingMedia?.let {
            collector.emit(it.toMediaPlaybackStatusEvent(PlaybackState.PLAYING))
        }
        // Store the most recent playing media item.
        previousPlayingMedia.element = currentPlayingMedia
    }
}
