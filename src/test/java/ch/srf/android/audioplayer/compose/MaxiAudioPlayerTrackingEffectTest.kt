/*
 * Calls maxiAudioPlayerTrackingEffect directly from plain test methods, with no composition, and
 * compares the recording service's event list afterwards. Each call passes the flag, the tracking
 * service, a scope and a state holding the player's items.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.RecordingTrackingService
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What opening the full-size player tracks: a playlist as such, else its one media, if any. */
@RunWith(RobolectricTestRunner::class)
class MaxiAudioPlayerTrackingEffectTest {
    private val tracking = RecordingTrackingService()
    private val events = tracking.events
    /**
     * Unconfined starts whatever the effect launches on the calling thread at once, so events are
     * recorded before the assertion reads them.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val items = listOf(MediaItem.Builder().setMediaId("urn:srf:audio:a").build())

    @Test
    fun aPlaylistIsTrackedAsAPlaylistNotByItsFirstMedia() {
        // With the flag true, the one item's media id is not tracked; only the playlist event is.
        maxiAudioPlayerTrackingEffect(true, tracking, scope, mutableStateOf(items))
        assertEquals(listOf(TrackingEvent.Mapp(MappEventData("Audioplayer", "playlist"))), events)
    }

    @Test
    fun noItemOrAnItemWithoutUrnTracksNothing() {
        maxiAudioPlayerTrackingEffect(false, tracking, scope, mutableStateOf(emptyList()))
        // A MediaItem built without setMediaId gives the effect no urn to track.
        maxiAudioPlayerTrackingEffect(false, tracking, scope, mutableStateOf(listOf(MediaItem.Builder().build())))
        assertEquals(emptyList<TrackingEvent>(), events)
    }
}
