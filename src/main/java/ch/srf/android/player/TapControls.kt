package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.safeContentPadding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val SPEED_FAST_FORWARD = 2f

@Composable
fun TapControls(state: PlayerState = LocalPlayerState.current) {
    CompositionLocalProvider(LocalPlayerColors provides VideoPlayerDefaults.colors()) {
        val (tapStart, setTapStart) = remember { mutableStateOf(false) }
        Box {
            Row(modifier = Modifier.fillMaxSize()) {
                // Double tap left side
                SkipOverlay(
                    state = state, isForward = false,
                    speed = SPEED_FAST_FORWARD
                ) {
                    setTapStart(it)
                }
                SkipOverlay(
                    state = state, isForward = true,
                    speed = SPEED_FAST_FORWARD
                ) {
                    setTapStart(it)
                }
            }
            AnimatedVisibility(
                visible = tapStart,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 56.dp),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                SuggestionChip(
                    onClick = {},
                    label = {
                        Text(
                            text = "${SPEED_FAST_FORWARD}x",
                            color = LocalPlayerColors.current.controls,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    },
                    colors = SuggestionChipDefaults.suggestionChipColors()
                        .copy(containerColor = LocalPlayerColors.current.controlsBackdrop),
                )
            }
        }
    }
}

private fun PlayerState.calculateMaxSkip(isForward: Boolean): Duration {
    val increment = if (isForward) seekForwardIncrement else seekBackIncrement

    val incrementDuration = increment.toDuration(DurationUnit.MILLISECONDS)

    if (isForward) {
        if (position.toDuration(DurationUnit.MILLISECONDS) > duration - incrementDuration) {
            return duration - position.toDuration(DurationUnit.MILLISECONDS)
        }
    } else if (position.toDuration(DurationUnit.MILLISECONDS) < incrementDuration) {
        return position.toDuration(DurationUnit.MILLISECONDS)
    }
    return incrementDuration
}

@Composable
private fun RowScope.SkipOverlay(
    state: PlayerState,
    isForward: Boolean,
    speed: Float,
    onToggleFastForwarding: (Boolean) -> Unit,
) {
    var tapGestureStarted by remember { mutableStateOf(false) }

    val initialTapSeekInteraction = 0L
    var lastTapSeekInteraction by remember { mutableLongStateOf(initialTapSeekInteraction) }
    var soughtDuration by remember { mutableStateOf(0.seconds) }

    val onSkip = if (isForward) state::seekForward else state::seekBack

    LaunchedEffect(Unit) {
        // Every double tap restarts the collection; the overlay hides once no tap followed for 1.5 s
        snapshotFlow { lastTapSeekInteraction }.collectLatest { interaction ->
            if (!state.canSeek) return@collectLatest
            if (lastTapSeekInteraction != initialTapSeekInteraction) {
                tapGestureStarted = true
                soughtDuration += state.calculateMaxSkip(isForward)
                onSkip()
            }
            delay(1.5.seconds)
            if (System.currentTimeMillis() - interaction >= 1.5.seconds.inWholeMilliseconds) {
                tapGestureStarted = false
                soughtDuration = 0.seconds
            }
        }
    }

    val brush = if (isForward) {
        Brush.horizontalGradient(
            0.3f to Color.Transparent,
            1f to LocalPlayerColors.current.action(true).copy(alpha = 0.4f),
        )
    } else {
        Brush.horizontalGradient(
            0f to LocalPlayerColors.current.action(true).copy(alpha = 0.4f),
            0.7f to Color.Transparent,
        )
    }
    var longPressActive by remember { mutableStateOf(false) }
    val actualSpeed by remember { mutableFloatStateOf(state.speed) }

    val hapticFeedback = LocalHapticFeedback.current
    DisposableEffect(longPressActive) {
        if (longPressActive && state.canSeek) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            state.setSpeed(speed)
            state.play()
            onToggleFastForwarding(true)
        } else {
            state.setSpeed(actualSpeed)
            onToggleFastForwarding(false)
        }
        onDispose {
            state.setSpeed(actualSpeed)
            onToggleFastForwarding(false)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = { lastTapSeekInteraction = System.currentTimeMillis() },
                    onLongPress = { longPressActive = true },
                    onPress = {
                        awaitRelease()
                        longPressActive = false
                    },
                    onTap = { state.toggleControls() },
                )
            }
    ) {
        androidx.compose.animation.AnimatedVisibility(
            visible = tapGestureStarted,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush)
                    .safeContentPadding(16.dp),
                contentAlignment = if (isForward) Alignment.CenterEnd else Alignment.CenterStart,
            ) {
                Text(
                    text = "${if (isForward) "+" else "-"}${soughtDuration.inWholeSeconds} s",
                    modifier = Modifier,
                    color = LocalPlayerColors.current.action(true),
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
