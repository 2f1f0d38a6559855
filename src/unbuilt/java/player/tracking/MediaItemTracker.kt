package player.tracking

import ch.alririo.pillarbox.player.c_2
import ch.alririo.pillarbox.player.utils.a_2
import i1.k0_2

/**
 * Starts one tracker session per entry of the current tracker data, and stops all sessions
 * whenever that data changes or is reset.
 */
internal class MediaItemTracker(private val player: c_2) : s1.b_2 {
    private val trackers: MutableList<TrackedFactory> = mutableListOf()
    private var currentData: ReadOnlyTrackerMap? = null
    private var active = true

    init {
        player.Z(this)
        // The data is read at construction so an item that is already loaded gets tracked.
        updateCurrentData(coil3.network.g_2.p(player.F()))
    }

    /**
     * Updates the current tracking data based on the given data.
     *
     * This function is responsible for handling changes in the current tracking data and logging
     * the changes. It also manages the sessions for each tracked factory accordingly.
     *
     * @param data The new tracking data, or null if the data should be reset.
     */
    private fun updateCurrentData(data: ReadOnlyTrackerMap?) {
        val oldData = currentData
        // This is an identity check. The same map instance never restarts sessions, but a new
        // instance with equal content does.
        if (oldData !== data) {
            a_2.a("AnalyticsMediaItemTracker", "currentMediaItemTrackerData $oldData -> $data")
            if (trackers.isNotEmpty()) {
                // Every running session is stopped before the data is replaced, so a session never
                // outlives the data it was started with.
                trackers.forEach { it.stop(player) }
                trackers.clear()
            }
            currentData = data

            // With null or empty data, or when inactive, no session runs, but the new data is
            // still remembered.
            if (data == null || data.isEmpty() || !active) return
            if (data.isNotEmpty()) {
                require(trackers.isEmpty())
                val mediaItem = player.a.currentMediaItem
                val mediaItemId = mediaItem?.run {
                    val id = this.a
                    val value = this.b?.a
                    "$id / $value"
                }
                a_2.a("AnalyticsMediaItemTracker", "Start new session for $mediaItemId")
                val trackerStartData = data.map {
                    TrackedFactory(it.value).apply {
                        val trackerData = factoryData.data
                        factory.start(player, trackerData)
                    }
                }
                trackers.addAll(trackerStartData)
            }
        }
    }

    override fun a(eventTime: s1.a_2, reason: Int) {
        when (reason) {
            1 -> {
                // Reason 1 resets the data, which stops every session.
                updateCurrentData(null)
            }
        }
    }

    override fun n(eventTime: s1.a_2, tracks: k0_2) {
        updateCurrentData(coil3.network.g_2.p(tracks))
    }
}
