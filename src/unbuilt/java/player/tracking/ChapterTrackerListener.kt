/*
 * Reports tracked time ranges to chapterListener, mainly by scheduling one PlayerMessage per range
 * start. onTracksChanged derives a list and passes it to updateTracks, which cancels the old
 * messages and sends new ones. onEvents also reports the range that findItemAtTime picks for V(),
 * but only while V() is below getDuration(). Assign player before a non-null list arrives, since
 * only that path reads it.
 */
package player.tracking

import androidx.media3.exoplayer.PlayerMessage
import app.util3.AppUtils
import ch.alririo.pillarbox.player.c_2
import i1.P_2
import i1.Q_2
import i1.T_2
import i1.k0_2
import player.timerange.TrackedTimeRange

internal class ChapterTrackerListener(private val chapterListener: (TrackedTimeRange) -> Unit) : Q_2 {
    private val trackers: MutableList<PlayerMessage> = mutableListOf()
    lateinit var player: c_2
    private var tracks: List<TrackedTimeRange>? = null

    fun updateTracks(newTracks: List<TrackedTimeRange>?) {
        val trackers = this.trackers
        // Lists are compared by equality, so an equal list, or null twice, keeps the sent messages
        // and repeated track events never duplicate them.
        if (tracks != newTracks) {
            trackers.forEach { it.cancel() }
            trackers.clear()
            tracks = newTracks
            newTracks?.let { newTracksList ->
                // One target shared by all messages; the payload is the range that was reached
                val target = PlayerMessage.Target { _, message ->
                    chapterListener.invoke(message as TrackedTimeRange)
                }
                val newTrackers = newTracksList.map { tracker ->
                    player.createMessage(target).apply {
                        // The message is kept after delivery, so the range fires again whenever
                        // playback passes its start once more.
                        setDeleteAfterDelivery(false)
                        setLooper(player.h0())
                        setPosition(tracker.start)
                        setPayload(tracker)
                        send()
                    }
                }
                trackers.addAll(newTrackers)
            }
        }
    }

    override fun onEvents(player: T_2, events: P_2) {
        val chapter = tracks?.run { AppUtils.findItemAtTime(player.V(), this) }
        if (chapter != null && player.V() < player.getDuration()) {
            chapterListener.invoke(chapter)
        }
    }

    override fun onTracksChanged(tracks: k0_2) {
        val newTracks = coil3.network.g_2.o(tracks)
        updateTracks(newTracks)
    }
}
