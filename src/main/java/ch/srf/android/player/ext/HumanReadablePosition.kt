/*
 * Formats the current playback position the way humanReadableDuration formats the duration,
 * switching to clock time at the live edge.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.media3.common.Player

import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.offsetDateTime
import ch.srf.android.player.R
import ch.srf.android.util.toTimeWithSeconds

import ch.alririo.pillarbox.ui.extension.currentPositionAsState

@Composable
fun Player.humanReadablePosition(withDate: Boolean = false): String {
    val isAtLiveEdge by isAtLiveEdgeAsState()
    val duration = safeDurationAsState()
    val position by currentPositionAsState()

    return if (isAtLiveEdge) {
        // Progress is the position as a whole percentage of the duration, truncated by toInt:
        // 30000 ms of 120000 ms gives 25.
        val realtimeOfCurrentPosition = offsetDateTime(
            duration = duration.inWholeMilliseconds,
            seekBarProgress = (position.toFloat() / duration.inWholeMilliseconds * 100).toInt(),
            sliderPosition = position,
            showElapsedTime = withDate
        ).toTimeWithSeconds() + " " + stringResource(R.string.oclock)
        realtimeOfCurrentPosition
    } else {
        // Away from the live edge, the raw position in milliseconds is shown as a time.
        position.toTimeWithSeconds()
    }
}
