/*
 * Sends one tracking event for the player: a fixed playlist event when isPlaylist is true,
 * otherwise a media event keyed by the first queued item's media id.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import playertracking.MediaTrackEvent
import playertracking.PlaylistTrackEvent

internal fun maxiAudioPlayerTrackingEffect(
    isPlaylist: Boolean,
    trackingService: TrackingService,
    scope: CoroutineScope,
    currentMediaItems: State<List<MediaItem>>
) {
    if (isPlaylist) {
        PlaylistTrackEvent.track(trackingService, scope)
    } else {
        // An empty queue or an empty id sends nothing; with ids "a" and "b" queued, only a media
        // event for "a" is sent.
        currentMediaItems.value.firstOrNull()?.mediaId?.takeIf { it.isNotEmpty() }?.let {
            MediaTrackEvent(it).track(
                trackingService = trackingService,
                scope = scope
            )
        }
    }
}
