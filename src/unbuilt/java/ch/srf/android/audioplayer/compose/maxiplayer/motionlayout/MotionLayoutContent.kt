/*
 * Renders one of three composable bodies from a single class whose four untyped slots and progress
 * value are read according to kind. A caller builds an instance and then invokes it with the
 * current composable scope, and invoke casts each slot to the type its branch expects. Branch 1
 * hands the maxi player to PlayerContent. The last branch lays out a scrollable timeline: it
 * derives hour marks from a date range, sizes the track from them and places a now marker in
 * proportion to elapsed time.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.g_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import cancelbutton.CancelButton
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Visual
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.meteo.feature.common.DispatchingFunction1
import ch.srf.meteo.feature.rain.timeline.NowTick
import ch.srf.meteo.feature.rain.timeline.TickSpacing
import ch.srf.meteo.feature.rain.timeline.Ticks
import ch.srf.meteo.feature.rain.timeline.TimelineSemanticsLambda
import ch.srf.meteo.feature.rain.timeline.TrackLines
import ch.srf.meteo.feature.rain.timeline.offsetBetween
import com.google.android.gms.internal.measurement.B1_2
import java.time.OffsetDateTime
import window.WindowSizeInfo
import windowsize.LocalWindowSizeInfo
import windowsize.isCompact

/**
 * Content shared by several composable scopes; [kind] selects which one is rendered:
 * 0 = front playlist maxi player, 1 = back playlist motion layout, else = rain timeline.
 */
class MotionLayoutContent(
    val first: Any?,
    val progress: Float,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) {

    /**
     * Fills the slots as first = window size, second = UI state, third = preferences, fourth =
     * event callback, with kind 0, which is the order branch 0 casts them back in; kind 1 and the
     * timeline can only be built through the primary constructor.
     */
    constructor(
        progress: Float,
        windowSize: WindowSizeInfo,
        uiState: AudioPlayerUiState,
        preferences: CommonPreferencesRepository,
        onEvent: (Any?) -> Unit,
    ) : this(windowSize, progress, uiState, preferences, onEvent, 0)

    /**
     * Each branch casts its slots unchecked, so an instance whose slots do not match its kind
     * fails with a ClassCastException during composition; casts to function types only check for
     * the function interface, so a wrong signature fails only when the function is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val windowSize = first as WindowSizeInfo
                val uiState = second as AudioPlayerUiState
                val preferences = third as CommonPreferencesRepository
                val onEvent = fourth as (Any?) -> Unit
                val boxScope = scope as BoxWithConstraintsScope
                // Nothing is emitted while progress is zero or negative, and nothing on compact
                // windows; otherwise the call gets the box's maximum width and a zero alpha
                // modifier, so it takes up layout space but is not drawn.
                if (progress > 0f) {
                    if (!isCompact(windowSize)) {
                        B1_2.c(uiState, boxScope.maxWidth, preferences, onEvent, modifier = Modifier.alpha(0f))
                    }
                }
            }

            1 -> {
                val onCancel = first as () -> Unit
                val uiState = second as AudioPlayerUiState
                val preferences = third as CommonPreferencesRepository
                val onEvent = fourth as (Any?) -> Unit

                // The layout ids cancel, visual and maxiPlayer are the keys an enclosing id-based
                // layout uses to place these children; the cancel button and visual themselves get
                // zero alpha here.
                CancelButton(onCancel, Modifier.layoutId("cancel").alpha(0f))

                val windowSize = LocalWindowSizeInfo.current
                // On compact screens the visual grows from half to full size with the progress
                val visualScale = if (isCompact(windowSize)) progress / 2 + 0.5f else 1f

                Visual(
                    uiState,
                    false,
                    Modifier.layoutId("visual").alpha(0f),
                    i0_2.d(Modifier, visualScale),
                )

                BoxWithConstraints(
                    modifier = Modifier
                        .layoutId("maxiPlayer")
                        .alpha(if (progress != 0f) 1f else 0f)
                ) {
                    // Passing preferences before onEvent selects PlayerContent's kind 0
                    // constructor; the resulting object is invoked with this
                    // BoxWithConstraintsScope so it can read maxWidth.
                    PlayerContent(windowSize, uiState, preferences, onEvent)(this)
                }
            }

            else -> {
                val scrollState = first as ScrollState
                val description = second as String
                val range = third as ClosedRange<OffsetDateTime>
                val now = fourth as OffsetDateTime
                val boxScope = scope as BoxWithConstraintsScope

                // Half the available width, used both by the track lines and as the horizontal
                // inset of the ticks.
                val halfWidth = boxScope.maxWidth / 2
                // Rebuilt only when description changes; it is cast to a semantics block further
                // down.
                val semanticsProperties = remember(description) { TimelineSemanticsLambda(description, 2) }

                // In this branch progress is used as a top padding in dp, not as a fraction.
                Box(
                    modifier = i0_2.c(g_2.v(Modifier, scrollState, false).padding(top = Dp(progress)), 1f)
                        .semantics(
                            mergeDescendants = false,
                            properties = semanticsProperties as SemanticsPropertyReceiver.() -> Unit
                        )
                        .testTag("rain_map_timeline"),
                    contentAlignment = d_2.d,
                ) {
                    // Recomputed only when range changes. The sequence is seeded with range.start,
                    // drop(1) removes that seed, each later element is mapped, and takeWhile stops
                    // at the first element the range predicate rejects.
                    val hours = remember(range) {
                        generateSequence(range.start, DispatchingFunction1(26) as (OffsetDateTime) -> OffsetDateTime?)
                            .drop(1)
                            .map(DispatchingFunction1(27) as (OffsetDateTime) -> OffsetDateTime)
                            .takeWhile(TimelineSemanticsLambda(range, 3) as (OffsetDateTime) -> Boolean)
                            .toList()
                    }

                    // first() here and last() below throw NoSuchElementException if no hour passes
                    // the filter, so range must yield at least one hour.
                    val startOffset = offsetBetween(range.start, hours.first())
                    // Track width is the spacing between consecutive hours plus the partial gaps
                    // before the first hour and after the last; with 4 hours that is 3 ×
                    // TickSpacing plus both edge offsets.
                    val totalWidth = TickSpacing * (hours.size - 1) + startOffset +
                        offsetBetween(hours.last(), range.endInclusive)

                    val instant = now.toInstant()
                    val widthRange = 0.dp..totalWidth
                    val epochSecond = instant.epochSecond
                    // Example: a range spanning 3600 seconds with now 900 seconds after its start
                    // gives 900 / 3600 = 0.25, a quarter of totalWidth; a now outside the range
                    // gives a fraction outside 0..1, which lerp extrapolates past the track ends.
                    val seconds = range.start.toEpochSecond()..range.endInclusive.toEpochSecond()
                    // Position of "now" within the timeline, proportional to the elapsed time of the range
                    val position = lerp(
                        widthRange.start,
                        widthRange.endInclusive,
                        (epochSecond - seconds.first).toFloat() / (seconds.last - seconds.first)
                    )

                    // Emitted before the inner Box, so the ticks and now marker are drawn on top
                    // of the lines.
                    TrackLines(halfWidth, position, totalWidth, null)

                    // Ticks and the now marker share this inset, so position, which is measured
                    // from the track start, lines up with ticks that begin at startOffset.
                    Box(
                        modifier = Modifier.padding(horizontal = halfWidth),
                        contentAlignment = d_2.d,
                    ) {
                        Ticks(hours, startOffset, null)
                        NowTick(position, null)
                    }
                }
            }
        }
    }
}
