/*
 * Provides shared Compose pieces for the audio player: a fixed-width gradient strip, a mini player
 * that slides in only while the player holds media items, wrappers that fade between a placeholder
 * and content, a default color set, and a helper that sends tracking events. The mini player reads
 * its player from LocalPlayer, so it must be composed where that local is provided. Tracking is
 * fire-and-forget: each call launches a coroutine in the given scope, so nothing is sent once that
 * scope is cancelled.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.miniplayer.MiniPlayer
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer
import ch.alririo.pillarbox.ui.extension.mediaItemCountAsState
import playertracking.PlayerTrackEvent

/**
 * Draws a strip 10 dp wide that fills the parent's height and shades horizontally through the
 * given colors; size modifiers come after the caller's modifier, so the caller cannot widen it.
 */
@Composable
fun MarqueeGradient(colors: List<Color>, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(10.dp)
            .background(Brush.horizontalGradient(colors))
    )
}

@Composable
fun MiniAudioPlayer(state: AudioPlayerUiState, onAction: () -> Unit) {
    val player = LocalPlayer.current
    // Visibility follows the item count, so adding the first item slides the bar up by its own
    // full height and removing the last slides it back down.
    AnimatedVisibility(
        visible = player.mediaItemCountAsState().value > 0,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut()
    ) {
        Box(modifier = Modifier) {
            // Closing empties the player, which hides the mini player again.
            MiniPlayer(state, onClose = player::clearMediaItems, onClick = onAction)
        }
    }
}

@Composable
fun <T> WithNullabilityPlaceholder(
    value: T?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit
) =
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Holds the last non-null value so the content can still draw while it fades out after
        // value turns null; remember keeps it across recompositions at this call site.
        val lastValue = remember { mutableStateOf(value) }
        if (value != null) lastValue.value = value
        AnimatedVisibility(visible = value == null, enter = fadeIn(), exit = fadeOut()) {
            placeholder()
        }
        AnimatedVisibility(visible = value != null, enter = fadeIn(), exit = fadeOut()) {
            lastValue.value?.let { content(it) }
        }
    }

@Composable
fun WithPlaceholder(
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit,
    content: @Composable () -> Unit
) =
    Box(modifier = modifier) {
        AnimatedVisibility(visible = false, enter = fadeIn(), exit = fadeOut()) {
            placeholder()
        }
        AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
            content()
        }
    }

object AudioPlayerColorsDefaults {
    /**
     * The text color is always the same fixed value rather than a parameter, and neutral,
     * controlWidgetBackground and controlWidgetMarquee have no defaults, so callers must pass
     * them.
     */
    @Composable
    @JvmName("colors")
    fun colors(
        background: Color = Color(0xFF6B6960),
        neutral: Color,
        // Accepted but not applied to the returned colors.
        accent: Color = Color(0xFFF1434A),
        strong: Color = Color(0xFFB9B7AC),
        strongText: Color = Color(0xFF42A3F1),
        error: Color = Color(0xFF6B6960),
        controlWidgetBackground: Color,
        controlWidgetMarquee: Color,
        progressThumb: Color = Color(0xFFFAFAF8),
        progressMarking: Color = Color(0x0A000000),
    ) = AudioPlayerColors(
        background = background,
        neutral = neutral,
        strong = strong,
        text = Color(0xFFFAFAF8),
        strongText = strongText,
        error = error,
        controlWidgetBackground = controlWidgetBackground,
        controlWidgetMarquee = controlWidgetMarquee,
        progressThumb = progressThumb,
        progressMarking = progressMarking
    )
}

/**
 * Returns at once after launching; the send runs later in scope, and any failure surfaces in that
 * scope's coroutine context rather than to the caller.
 */
fun PlayerTrackEvent.track(
    trackingService: TrackingService,
    scope: CoroutineScope
) {
    scope.launch {
        trackingService.sendEvent(this@track.toMappEvent())
    }
}
