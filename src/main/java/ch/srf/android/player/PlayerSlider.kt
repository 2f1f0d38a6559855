/*
 * Builds the player's seek row: a leading position label, a slider drawn with empty, buffered and
 * played segments, and a trailing live badge or duration label. PlayerSlider keeps its own copy of
 * the position so player updates do not override a drag in progress. It mirrors the dragging flag
 * into the player state and feeds drag values to a smooth-progress tracker when the player type
 * allows one. The final value is reported through onPositionChangeFinished. Labels reserve the
 * width of their widest possible text through MeasureUnconstrainedViewWidth, so the slider does
 * not shift as digits change. The previews wrap these pieces in color and state providers.
 */
package ch.srf.android.player

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ch.srf.android.player.preview.PreviewPlayerState
import androidx.compose.material3.ExperimentalMaterial3Api
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.millisToContentDescription
import ch.srf.android.util.millisToHourMinSec
import ch.srf.android.util.toTimeWithSeconds

import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun LiveIndicator(enabled: Boolean, onClicked: () -> Unit) {
    // Fades between the active and inactive badge colors whenever enabled flips, instead of
    // switching at once.
    val backgroundColor by animateColorAsState(
        targetValue = if (enabled) {
            LocalPlayerColors.current.slider(true).liveLabelBackground
        } else {
            LocalPlayerColors.current.slider(true).liveLabelBackgroundInactive
        },
        label = "indicationColorTransition",
    )

    // The badge is clickable only while enabled is false, so tapping it when already live does
    // nothing; onClickLabel gives accessibility services the action's name.
    Box(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(backgroundColor)
            .clickable(
                enabled = !enabled,
                onClickLabel = stringResource(R.string.cd_back_to_live),
                role = Role.Button,
                onClick = { onClicked() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            text = stringResource(R.string.live),
            color = LocalPlayerColors.current.slider(true).liveIndicatorText,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun LiveIndicatorPreview(enabled: Boolean) {
    // Local copy of the flag so the preview's own click handler can toggle the badge.
    var liveEnabled by remember { mutableStateOf(enabled) }
    Surface(color = Color.Black) {
        CompositionLocalProvider(LocalPlayerColors provides VideoPlayerDefaults.colors()) {
            Box(modifier = Modifier.padding(8.dp)) {
                LiveIndicator(liveEnabled) {
                    liveEnabled = !liveEnabled
                }
            }
        }
    }
}

// Measures [viewToMeasure] without constraints and passes its width to [content].
@Composable
fun MeasureUnconstrainedViewWidth(
    viewToMeasure: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (measuredWidth: Dp) -> Unit,
) {
    // Subcomposes twice on each measure pass. viewToMeasure gets an empty Constraints(), which is
    // unbounded, so its natural width is read and it is never placed. content then gets the
    // parent's constraints, and the layout takes its size. Only the first measurable of each slot
    // is used.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val measuredWidth = subcompose("viewToMeasure", viewToMeasure)[0]
            .measure(Constraints()).width.toDp()
        val contentPlaceable = subcompose("content") {
            content(measuredWidth)
        }[0].measure(constraints)
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}

@Composable
private fun ProgressTextLabel(text: String, modifier: Modifier = Modifier) {
    // clearAndSetSemantics hides the label text from accessibility, leaving the slider's own
    // description as the spoken value; softWrap and maxLines keep it on a single line.
    Text(
        modifier = modifier
            .clearAndSetSemantics { }
            .wrapContentWidth(),
        text = text,
        color = LocalPlayerColors.current.action(true),
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSlider(
    modifier: Modifier = Modifier,
    state: PlayerState = LocalPlayerState.current,
    onPositionChangeFinished: (Duration) -> Unit,
) {
    // Slider value in milliseconds, seeded once from state.position because remember has no key;
    // it is refreshed later by the LaunchedEffect below or by user drags.
    var internalPosition by remember {
        mutableLongStateOf(state.position)
    }
    var isDragging by remember {
        mutableStateOf(false)
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val coroutineScope = rememberCoroutineScope()
    // A tracker exists only when the state is a PillarboxPlayerState wrapping a
    // PillarboxExoPlayer, and it is keyed on that player so a new player gets a new tracker;
    // otherwise it is null and the sliderHelper?. calls are skipped.
    val sliderHelper = if (state is PillarboxPlayerState && state.player is PillarboxExoPlayer) {
        remember(state.player as PillarboxExoPlayer) {
            SmoothProgressTrackerState(state.player as PillarboxExoPlayer, coroutineScope)
        }
    } else {
        null
    }
    var sliderWidth by remember {
        mutableIntStateOf(0)
    }
    val isAccessibilityEnabled = AccessibilityState.rememberAccessibilityEnabled()
    // No description while dragging or when accessibility is on. A live stream describes the clock
    // time of livePosition, and other content describes elapsed against total duration.
    val progressDescription = if (isDragging || isAccessibilityEnabled) {
        null
    } else if (state.isLive) {
        stringResource(
            R.string.cd_video_progress_live,
            Instant.ofEpochMilli(state.livePosition),
        )
    } else {
        stringResource(
            R.string.cd_video_progress,
            internalPosition.millisToContentDescription(),
            state.duration.inWholeMilliseconds.millisToContentDescription(),
        )
    }

    // Keeps the local flag and the player state's scrubbing flag in step. The slider sets it to
    // true on every value change and to false when the change finishes.
    fun updateDraggingState(value: Boolean) {
        isDragging = value
        state.setIsScrubbingActive(value)
    }

    // Follows the player position only while the user is not dragging
    if (!isDragging) {
        // Keyed on state.position, so it reruns on each position change. While dragging, the
        // enclosing if removes it from composition. Once dragging ends it runs again and copies
        // the current player position back into internalPosition.
        LaunchedEffect(state.position) {
            internalPosition = state.position
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slider is shown only for seekable content that has not ended; otherwise an empty
        // weighted Box keeps the trailing label at the end of the row.
        if (state.status != PlayerStatus.ENDED && state.canSeek) {
            Row {
                if (state.isLivestream) {
                    Icon(
                        painter = painterResource(R.drawable.icon_live_progress),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = LocalPlayerColors.current.action(true),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    ProgressLabelLive(
                        when {
                            // While dragging, shifts the wall-clock time back by the distance
                            // between the drag point and the end of the window. For example, a
                            // duration of 3,600,000 ms and a drag to 3,000,000 ms gives
                            // livePosition minus 600,000, ten minutes earlier.
                            isDragging -> state.livePosition - (state.duration.inWholeMilliseconds - internalPosition)
                            else -> state.livePosition
                        },
                    )
                } else {
                    // Shows the drag position while dragging and the player's position otherwise.
                    val position = when {
                        isDragging -> internalPosition
                        else -> state.position
                    }.milliseconds
                    ProgressLabel(position)
                }
            }

            Box(
                Modifier
                    .weight(1f)
                    .onSizeChanged { sliderWidth = it.width },
            ) {
                // The range runs from 0 to the duration in milliseconds, so slider values and
                // positions share the same unit.
                Slider(
                    value = internalPosition.toFloat(),
                    onValueChange = { newValue ->
                        internalPosition = newValue.toLong()
                        updateDraggingState(true)
                        sliderHelper?.onChanged(internalPosition.milliseconds)
                    },
                    onValueChangeFinished = {
                        sliderHelper?.onFinished()
                        onPositionChangeFinished(internalPosition.milliseconds)
                        updateDraggingState(false)
                    },
                    valueRange = 0f..state.duration.inWholeMilliseconds.toFloat(),
                    interactionSource = interactionSource,
                    thumb = {
                        PlayerSliderThumb(interactionSource)
                    },
                    track = { sliderState ->
                        PlayerSliderTrack(sliderState, state.bufferPercentage)
                    },
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            // An accessibility set-progress seeks directly through
                            // onPositionChangeFinished without touching internalPosition or the
                            // dragging flag; returning true reports the action as handled.
                            setProgress { targetValue ->
                                onPositionChangeFinished(targetValue.toInt().milliseconds)
                                true
                            }
                            // The description is set only when present and accessibility is off,
                            // which matches the null cases computed above.
                            if (!isAccessibilityEnabled && progressDescription != null) {
                                contentDescription = progressDescription
                            }
                        }
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the semantics of the slider's inner nodes
                            // and keeps only this description.
                            if (!isAccessibilityEnabled && progressDescription != null) {
                                contentDescription = progressDescription
                            }
                        },
                )
            }
        } else {
            Box(modifier = Modifier.weight(1f))
        }
        // Livestreams end the row with the live badge; tapping it skips forward and resumes
        // playback. Other content shows the total duration.
        if (state.isLivestream) {
            LiveIndicator(state.isLive) {
                state.skipForward()
                state.play()
            }
        } else {
            ProgressLabel(state.duration)
        }
    }
}

@Composable
private fun PlayerSliderThumb(
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // Holds the presses and drags still in progress. Each Release, Stop or Cancel removes its
    // matching start, so the list is empty whenever the thumb is idle.
    val interactions = remember { mutableStateListOf<Interaction>() }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }
    // The thumb is raised while any press or drag is active.
    val elevation = if (interactions.isNotEmpty()) 6.dp else 1.dp
    val shape = CircleShape
    val thumbSize = DpSize(24.dp, 24.dp)
    // The 4 dp padding shrinks the visible dot from 24 to 16 dp when idle. It grows to the full 24
    // dp while pressed or dragged, and the unbounded ripple reaches a 16 dp radius.
    Spacer(
        modifier = modifier
            .size(thumbSize)
            .padding(if (interactions.isNotEmpty()) 0.dp else 4.dp)
            .indication(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 16.dp),
            )
            .hoverable(interactionSource = interactionSource)
            .shadow(elevation, shape, clip = false)
            .background(LocalPlayerColors.current.slider(true).thumb, shape),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlayerSliderTrack(state: SliderState, bufferPercentage: Float, modifier: Modifier = Modifier) {
    val emptyTrackColor = LocalPlayerColors.current.slider(true).emptyTrack
    val activeTrackColor = LocalPlayerColors.current.slider(true).activeTrack
    val bufferedTrackColor = LocalPlayerColors.current.slider(true).bufferedTrack
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(4.dp)
    ) {
        // In right-to-left layouts the start and end points swap, so the buffered and played
        // segments grow from the right edge.
        val rtl = layoutDirection == LayoutDirection.Rtl
        val start = Offset(0f, center.y)
        val end = Offset(size.width, center.y)
        val drawStart = if (!rtl) start else end
        val drawEnd = if (!rtl) end else start
        val strokeWidth = 4.dp.toPx()
        drawLine(
            color = emptyTrackColor,
            start = drawStart,
            end = drawEnd,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
        // Interpolates from the start edge. With a width of 200 px and bufferPercentage 0.25 it
        // ends at x = 50 in left-to-right layouts. In right-to-left layouts it gives (0 - 200) *
        // 0.25 + 200 = 150.
        val bufferEnd = (drawEnd.x - drawStart.x) * bufferPercentage + drawStart.x
        drawLine(
            color = bufferedTrackColor,
            start = Offset(drawStart.x, center.y),
            end = Offset(bufferEnd, center.y),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
        // Clamps the value into the range, and an empty range yields a fraction of 0 instead of
        // dividing by zero. For example, a range of 0..1000 with a value of 250 gives 0.25.
        val valueRange = state.valueRange
        val coercedValue = state.value.coerceIn(valueRange.start, valueRange.endInclusive)
        val rangeSize = valueRange.endInclusive - valueRange.start
        val activeFraction = (if (rangeSize == 0f) 0f else (coercedValue - valueRange.start) / rangeSize)
            .coerceIn(0f, 1f)
        val activeEnd = (drawEnd.x - drawStart.x) * activeFraction + drawStart.x
        // Drawn last so the played segment sits over the buffered and empty segments.
        drawLine(
            color = activeTrackColor,
            start = Offset(drawStart.x, center.y),
            end = Offset(activeEnd, center.y),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

@Composable
private fun ProgressLabel(duration: Duration, modifier: Modifier = Modifier) {
    // The width template includes an hours field only when the duration has hours, so short
    // content gets a narrower label.
    val maxSizedText = if (duration.hasHours) "99:99:99" else "99:99"

    // Measures an invisible text with the widest possible value and draws the
    // actual text with that same width.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = {
            ProgressTextLabel(maxSizedText, modifier)
        },
        content = { measuredWidth ->
            Box(modifier = Modifier.width(measuredWidth), contentAlignment = Alignment.Center) {
                // The real text is centred in the reserved width, so narrower values do not move
                // neighbouring items.
                ProgressTextLabel(duration.progressLabel, modifier)
            }
        },
    )
}

@Composable
private fun ProgressLabelLive(livePosition: Long, modifier: Modifier = Modifier) {
    // Formats the live position as 24-hour time in a fixed zone ID instead of the device's zone;
    // the "00:00:00" template below reserves the width of that pattern.
    val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    val time = Instant.ofEpochMilli(livePosition).atZone(ZoneId.of("Europe/Zurich"))

    MeasureUnconstrainedViewWidth(
        viewToMeasure = {
            ProgressTextLabel("00:00:00", modifier)
        },
        content = { measuredWidth ->
            Box(modifier = Modifier.width(measuredWidth), contentAlignment = Alignment.Center) {
                ProgressTextLabel(formatter.format(time), modifier)
            }
        },
    )
}

@Composable
private fun VideoSliderTooltipPreview(liveStream: Boolean) {
    // Livestream previews seed livePosition with the current time so the clock label shows a
    // realistic value.
    val previewState = PreviewPlayerState(isLivestream = liveStream)
    if (liveStream) {
        previewState.livePosition = Instant.now().toEpochMilli()
    }
    Surface {
        CompositionLocalProvider(
            LocalPlayerColors provides VideoPlayerDefaults.colors(),
            LocalPlayerState provides previewState,
        ) {
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.4f)),
            ) {
                // The preview writes the chosen position back into its state, so dragging updates
                // the labels.
                PlayerSlider(
                    onPositionChangeFinished = { previewState.setPosition(it) })
            }
        }
    }
}

/**
 * True when the first component returned by millisToHourMinSec for this duration is nonzero.
 */
private val Duration.hasHours: Boolean
    get() = millisToHourMinSec(inWholeMilliseconds).first != 0L

private val Duration.progressLabel: String
    get() = when {
        // A zero duration is shown as "00:00" directly; every other value is formatted by
        // toTimeWithSeconds.
        this == Duration.ZERO -> "00:00"
        else -> inWholeMilliseconds.toTimeWithSeconds()
    }
