/*
 * Composables for the mini player's progress display: a thin progress bar, a position/duration
 * text row, and a text area that switches between live and on-demand output. Each one reads the
 * player from the LocalPlayer composition local and takes its colors from LocalAudioPlayerColors.
 * Player values are read through the *AsState extensions, so reading them inside a composable ties
 * recomposition to changes in the player.
 */
package app.miniplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.LocalPlayer
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.ProgressTextConfig
import ch.srf.android.player.MeasureUnconstrainedViewWidth
import ch.srf.android.player.ext.currentPositionAsState
import ch.srf.android.player.ext.humanReadableDuration
import ch.srf.android.player.ext.isAtLiveEdgeAsState
import ch.srf.android.player.ext.isLiveAsState
import ch.srf.android.player.ext.isProgressVisibleAsState
import ch.srf.android.player.ext.safeDurationAsState

@Composable
fun FixedWidthProgress() {
    val player = LocalPlayer.current
    // The same ProgressLabelContent is passed both as the view to measure and as the content
    // shown, so the width measured and the label drawn come from one composable.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = { ProgressLabelContent(player) },
        content = { ProgressLabelContent(player) }
    )
}

@Composable
fun FormattedText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = LocalAudioPlayerColors.current.progressText,
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun Progress(modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    val isProgressVisible by player.isProgressVisibleAsState()
    // Only position.longValue is read below, so the bar recomposes whenever the position changes.
    val position = player.currentPositionAsState()
    val duration = player.safeDurationAsState()
    // Fraction of the bar to fill, clamped to 0..1 so a position past the duration never
    // overdraws. For example, 30 000 ms into a 120 000 ms item gives 0.25. An unknown (zero)
    // duration fills nothing.
    val progress = if (duration.inWholeMilliseconds > 0) (position.longValue.toFloat() / duration.inWholeMilliseconds)
        .coerceIn(0.0f, 1.0f) else 0.0f

    // The outer box is always drawn as a 2 dp full-width track, so the row keeps its height even
    // when the indicator is hidden.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(LocalAudioPlayerColors.current.progressTrack)
    ) {
        // The indicator fills the fraction computed above from the start edge; when progress is 0
        // it has zero width.
        if (isProgressVisible) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .background(LocalAudioPlayerColors.current.progressIndicator)
            )
        }
    }
}

@Composable
fun ProgressAndDuration(modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The current position label, followed by a slash and the total duration in the same text
        // style.
        FixedWidthProgress()
        FormattedText("/")
        FormattedText(player.humanReadableDuration())
    }
}

@Composable
fun ProgressAsText(config: ProgressTextConfig, modifier: Modifier = Modifier) {
    val player = LocalPlayer.current
    val isLive by player.isLiveAsState()
    val isAtLiveEdge by player.isAtLiveEdgeAsState()
    // Both AnimatedVisibility children sit in one Box with opposite visible flags. When isLive
    // changes, one fades out while the other fades in, and the two overlap during the transition.
    Box(
        modifier = modifier
    ) {
        AnimatedVisibility(
            visible = isLive,
            modifier = Modifier.liveContent(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            LiveProgress(player, isAtLiveEdge)
        }
        AnimatedVisibility(
            visible = !isLive,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AutomaticProgress(player, config)
        }
    }
}
