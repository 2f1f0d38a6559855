/*
 * Formats the player's duration for display. At the live edge it shows a wall-clock end time with
 * an o'clock suffix; otherwise it shows the duration as elapsed time.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.media3.common.Player

import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.offsetDateTime
import ch.srf.android.player.R
import ch.srf.android.util.toTimeWithSeconds

@Composable
fun Player.humanReadableDuration(withDate: Boolean = false): String {
    val isAtLiveEdge by isAtLiveEdgeAsState()
    val duration = safeDurationAsState()
    return if (isAtLiveEdge) {
        // A progress of 100 with the slider at the full duration points the conversion at the end
        // of the window.
        val realtimeOfEnd = offsetDateTime(
            duration = duration.inWholeMilliseconds,
            seekBarProgress = 100,
            sliderPosition = duration.inWholeMilliseconds,
            showElapsedTime = withDate
        ).toTimeWithSeconds() + " " + stringResource(R.string.oclock)
        realtimeOfEnd
    } else {
        // An unknown duration arrives here as zero from safeDurationAsState.
        duration.inWholeMilliseconds.toTimeWithSeconds()
    }
}
