// Stand-in for the Pillarbox player SDK (not served): seeks while the user drags a progress bar,
// pausing during the drag and restoring playWhenReady at the end.
package ch.alririo.pillarbox.ui

import ch.alririo.pillarbox.player.PillarboxExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

class SmoothProgressTrackerState(private val player: PillarboxExoPlayer, private val coroutineScope: CoroutineScope) {
    private var playWhenReadyBeforeDrag: Boolean? = null

    fun onChanged(progress: Duration) {
        if (playWhenReadyBeforeDrag == null) {
            playWhenReadyBeforeDrag = player.playWhenReady
            player.playWhenReady = false
        }
        player.seekTo(progress.inWholeMilliseconds)
    }

    fun onFinished() {
        playWhenReadyBeforeDrag?.let { player.playWhenReady = it }
        playWhenReadyBeforeDrag = null
    }
}
