/*
 * Draws the rain map's time controls in Compose: a header with play/pause, the selected frame's
 * day and time, and an hour-delta button, above a horizontally scrolling track with a fixed
 * centred marker. RainTimeline reads everything from one TimelineState. Its current item feeds the
 * header, the haptics and the tooltip text, and its scrollState moves the track. Its next-enabled
 * flag is shown as play/pause and also drives a loop that advances one frame every PlaybackStep
 * milliseconds. Timeline sizes the track with timeFraction, and the helpers at the end turn
 * frames, times and granularities into display strings.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import ch.srf.meteo.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.window.Popup

import ch.srf.meteo.data.rain.model.MapFrameGranularity
import ch.srf.meteo.feature.common.Shadow
import ch.srf.meteo.feature.common.ShadowSide
import ch.srf.meteo.feature.common.formatTime

import theme.LocalAppColors

import app.map.legend.TimeLineFrame

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs

// Pointer drawn below the tooltip bubble.
val RoundedShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    // The path is a triangle: its top edge spans the full width and its tip sits at the bottom
    // centre, so it points down from the bubble it is placed under.
    lineTo(size.width, 0f)
    lineTo(size.width / 2f, size.height)
    close()
}

@Composable
fun InfoHeader(
    modifier: Modifier = Modifier,
    selectedFrame: TimeLineFrame,
    now: OffsetDateTime,
    isDateHidden: Boolean,
    onTimeDeltaClick: () -> Unit,
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
) {
    // Children of the Box overlap. The play button sits at the start, the date text at the centre
    // and the delta button at the end.
    Box(modifier = modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp)) {
        PlayPauseButton(isPlaying = isPlaying, onClick = onPlayPauseClick)
        // The date is hidden while the track is scrolling (RainTimeline passes
        // isScrollInProgress), so no stale frame time shows mid-drag.
        if (!isDateHidden) {
            Text(
                text = selectedFrame.getSelectedTime().toFormattedDayTime(now = now),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            )
        }
        // The duration is positive when the frame lies after now. For example, a frame 2 h ahead
        // gives +2 h, and a frame 90 min back gives a negative duration.
        TimeDeltaButton(
            onClick = onTimeDeltaClick,
            duration = Duration.between(now, selectedFrame.date),
            modifier = Modifier.align(Alignment.CenterEnd).testTag("rain_map_delta_button"),
        )
    }
}

@Composable
fun PerformHapticFeedback(timelineState: TimelineState) {
    val hapticFeedback = LocalHapticFeedback.current

    // The effect reruns whenever the current frame changes, giving one haptic tick per change. It also
    // fires once on first composition.
    LaunchedEffect(key1 = timelineState.getCurrentItem(), key2 = hapticFeedback) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}

@Composable
fun PlayPauseButton(
    isPlaying: Boolean,
    onClick: () -> Unit,
) {
    // The strings are resolved here, outside the semantics lambda, because stringResource is
    // composable and cannot be called inside that block.
    val buttonDescription = stringResource(id = R.string.rain_timeline_play_pause)
    val pausedState = stringResource(id = R.string.rain_timeline_paused)
    val playingState = stringResource(id = R.string.rain_timeline_playing)
    IconButton(
        onClick = onClick,
        modifier = Modifier.semantics {
            this.contentDescription = buttonDescription
            stateDescription = if (isPlaying) playingState else pausedState
        },
    ) {
        // The icon shows the action a tap performs: Pause while playing, PlayArrow while paused.
        // Its own description is null because the button's semantics carry both label and state.
        Icon(
            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = null,
        )
    }
}

@Composable
fun RainTimeline(
    value: TimelineState,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.height(96.dp),
        color = LocalAppColors.current.background,
    ) {
        PerformHapticFeedback(timelineState = value)
        // The frame reached by the scroll position is the selected one; while next is enabled
        // (playing) it steps frame by frame, after the last frame starting again at the first.
        LaunchedEffect(value) { value.scrollToNow(true) }
        // Keying on isNextEnabled() cancels this coroutine when playback is switched off and
        // restarts it when switched on. The while check also ends the loop if the flag flips
        // between steps.
        LaunchedEffect(value, value.isNextEnabled()) {
            while (value.isNextEnabled()) {
                delay(PlaybackStep)
                value.nextScreen()
            }
        }
        // The delta button's click handler runs outside composition, so scrollToNow, which is
        // launched as a coroutine, needs this remembered scope.
        val scope = rememberCoroutineScope()
        val frame = value.getCurrentItem()
        val now = value.nowState.value
        Column {
            // The header needs a frame, and the track needs a timeRange. While either is null,
            // that part is simply left out.
            if (frame != null) {
                InfoHeader(
                    selectedFrame = frame,
                    now = now,
                    isDateHidden = value.scrollState.isScrollInProgress,
                    onTimeDeltaClick = { scope.launch { value.scrollToNow(false) } },
                    isPlaying = value.isNextEnabled(),
                    onPlayPauseClick = { value.setNextEnabled(!value.isNextEnabled()) },
                )
            }
            value.timeRange?.let { range ->
                Timeline(
                    scrollState = value.scrollState,
                    dateRange = range,
                    selectedDate = frame?.getSelectedTime(),
                    now = now,
                    granularity = frame?.granularity,
                    isNow = false,
                    contentDescription = null,
                )
            }
        }
    }
}

/** Width of one hour on the timeline track (timeFraction's scale). */
val TimelineHourWidth = 64.dp

/** Time each frame is shown while the timeline plays. */
const val PlaybackStep = 500L

@Composable
fun SelectedTimeMarker(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(2.dp)
            .height(16.dp)
            .clip(RoundedCornerShape(1.dp))
            .background(Color.White, RectangleShape)
    )
}

@Composable
fun TimeDeltaButton(
    onClick: () -> Unit,
    duration: Duration,
    modifier: Modifier,
) {
    // toHours() truncates toward zero, so the sign and size of the wording come from whole hours.
    // For example, -90 min gives -1 (past, one hour), and +30 min gives 0 (the now text).
    val deltaInHours = duration.toHours().toInt()
    val contentDescription = when {
        deltaInHours == 0 -> stringResource(id = R.string.rain_timeline_delta_now)
        else -> {
            stringResource(
                when {
                    // The sign of the delta picks the future or past wording. The plural form uses
                    // the delta's magnitude as its quantity.
                    deltaInHours > 0 -> R.string.rain_timeline_delta_future
                    else -> R.string.rain_timeline_delta_past
                },
                pluralStringResource(R.plurals.rain_timeline_hours, abs(deltaInHours), abs(deltaInHours)),
                stringResource(id = R.string.rain_timeline_delta_reference),
            )
        }
    }

    // The visible label keeps the sign, for example "-1 h", while the spoken description uses the
    // worded form built above.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = "${duration.toHours()} h",
            modifier = Modifier.semantics { this.contentDescription = contentDescription },
        )
    }
}

@Composable
fun Timeline(
    scrollState: ScrollState,
    dateRange: ClosedRange<OffsetDateTime>,
    selectedDate: SelectedOffsetDateTime?,
    now: OffsetDateTime,
    granularity: MapFrameGranularity?,
    isNow: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String?,
) {
    val localDescription = stringResource(id = R.string.rain_timeline_description)
    val semanticsModifier = modifier.semantics {
        this.contentDescription = localDescription
    }
    val topPadding = 16.dp
    Box(modifier = semanticsModifier, contentAlignment = Alignment.Center) {
        BoxWithConstraints {
            // The half-width spacers on both sides put the track's start under the centred marker
            // at scroll 0. At maximum scroll, its end lands there too, so the scroll offset maps
            // straight onto time from the range start.
            val halfWidth = maxWidth / 2
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(top = topPadding)
                    .semantics { contentDescription?.let { this.contentDescription = it } },
            ) {
                Spacer(Modifier.width(halfWidth))
                // The track between them spans the range, TimelineHourWidth per hour.
                Spacer(
                    Modifier
                        .width(timeFraction(dateRange.start, dateRange.endInclusive).dp)
                        .height(TrackStrokeWidth.dp)
                        .background(MaterialTheme.colorScheme.outline, RectangleShape)
                )
                Spacer(Modifier.width(halfWidth))
            }
        }
        // This Box is centred in the outer Box and padded by the same top padding as the Row. That
        // keeps the marker and tooltip anchor level with the track at the viewport's horizontal
        // centre.
        Box(modifier = Modifier.padding(top = topPadding)) {
            TimelineTooltip(
                visible = isNow,
                selectedDate = selectedDate,
                now = now,
                granularity = granularity,
                offset = DpOffset(0.dp, (-8).dp),
            )
            SelectedTimeMarker()
        }
        // The shadows are drawn after the track and marker, so they lie on top at both edges where
        // the track scrolls out of view.
        Shadow(LocalAppColors.current.background, Modifier, ShadowSide.Start)
        Shadow(LocalAppColors.current.background, Modifier, ShadowSide.End)
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TimelineTooltip(
    visible: Boolean,
    selectedDate: SelectedOffsetDateTime?,
    now: OffsetDateTime,
    granularity: MapFrameGranularity?,
    offset: DpOffset,
) {
    val transition = updateTransition(targetState = visible, label = "Tooltip transition")
    // The popup stays composed while either the current or target state is true. This lets the
    // exit animation finish before the popup is removed; once both are false it leaves
    // composition.
    if (transition.currentState || transition.targetState) {
        Popup(
            alignment = Alignment.Center,
            offset = getPxOffset(DpOffset(0.dp, (-48).dp)) + getPxOffset(offset),
        ) {
            transition.AnimatedVisibility(visible = { it }) {
                // With a null date the popup still animates but shows nothing inside.
                if (selectedDate != null) {
                    TooltipContent(selectedDate = selectedDate, now = now, granularity = granularity)
                }
            }
        }
    }
}

@Composable
fun TooltipContent(
    selectedDate: SelectedOffsetDateTime,
    now: OffsetDateTime,
    granularity: MapFrameGranularity?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = selectedDate.value.formatTime(),
                color = LocalAppColors.current.text.tertiary,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = selectedDate.toFormattedDay(now = now),
                color = LocalAppColors.current.text.primary,
                style = MaterialTheme.typography.titleSmall,
            )
            if (granularity != null) {
                Text(
                    text = granularity.toFormattedGranularity(),
                    color = LocalAppColors.current.text.primary,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        // The pointer has the same surface colour as the bubble and is stacked directly below it
        // in the column, so the two read as one shape.
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(8.dp)
                .clip(RoundedShape)
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
        )
    }
}

/**
 * Wraps the frame's date so that the day and time formatters below can be used on it.
 */
fun TimeLineFrame.getSelectedTime(): SelectedOffsetDateTime = SelectedOffsetDateTime(date)

@Composable
fun MapFrameGranularity.toFormattedGranularity(): String = when (this) {
    MapFrameGranularity.PREDICTION -> stringResource(id = R.string.rain_timeline_prediction)
    MapFrameGranularity.FINE_PREDICTION -> stringResource(id = R.string.rain_timeline_fine_prediction)
    MapFrameGranularity.MEASUREMENT -> stringResource(id = R.string.rain_timeline_measurement)
}

@Composable
fun SelectedOffsetDateTime.toFormattedDay(now: OffsetDateTime): String {
    // The weekday name is always German, whatever the device locale. Only the same-day case goes
    // through string resources.
    val formatter = DateTimeFormatter.ofPattern("EEEE", Locale.GERMAN)
    val unit = ChronoUnit.DAYS
    return when {
        // Both times are cut to midnight in their own offsets and compared with equals, which also
        // compares the offsets. Any other day shows its full weekday name, even tomorrow or
        // yesterday.
        value.truncatedTo(unit) == now.truncatedTo(unit) -> stringResource(id = R.string.today)
        else -> value.format(formatter)
    }
}

@Composable
fun SelectedOffsetDateTime.toFormattedDayTime(now: OffsetDateTime): String =
    "${toFormattedDay(now = now)} ${value.formatTime()}"

@Composable
fun getPxOffset(offset: DpOffset): IntOffset = IntOffset(
    x = with(LocalDensity.current) { offset.x.roundToPx() },
    y = with(LocalDensity.current) { offset.y.roundToPx() },
)

// Maps the seconds between both times (one hour at most) onto the width of one timeline hour.
fun timeFraction(time: OffsetDateTime?, timeEnd: OffsetDateTime?): Float {
    // A missing bound yields zero width instead of failing.
    if (time == null || timeEnd == null) return 0.0f
    val seconds = Duration.between(time, timeEnd).seconds
    // The fraction is not clamped. Durations over an hour scale past TimelineHourWidth, and an end
    // before the start gives a negative seconds count and so a negative result.
    val secondsRange = 0L..3600L
    val widthRange = 0.dp..TimelineHourWidth
    return lerp(
        widthRange.start.value,
        widthRange.endInclusive.value,
        (seconds - secondsRange.first).toFloat() / (secondsRange.last - secondsRange.first),
    )
}
