package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import app.map.legend.TimeLineFrame
import androidx.compose.ui.util.lerp
import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime

class TimelineState(
    private val items: List<TimeLineFrame>,
    val scrollState: ScrollState,
    val clock: Clock
) {
    /**
     * Read from the clock once, when this state is created.
     */
    internal val nowState: MutableState<OffsetDateTime> = mutableStateOf(OffsetDateTime.now(clock))

    /**
     * Null with fewer than two frames, so the current item stays null and neither scroll function
     * moves anything.
     */
    val timeRange: ClosedRange<OffsetDateTime>? =
        if (items.size >= 2) items.first().date..items.last().date else null

    // Last frame whose position has already been scrolled to
    private val currentItem: State<TimeLineFrame?> = derivedStateOf {
        timeRange?.let { range ->
            items.lastOrNull {
                // A frame counts as reached once its position on 0..maxValue is at or before the
                // current scroll value.
                interpolateIndex(it.date.toInstant(), range, 0..scrollState.maxValue) <= scrollState.value
            }
        }
    }

    private val nextEnabled: MutableState<Boolean> = mutableStateOf(false)
    val lastItem: State<TimeLineFrame?> = derivedStateOf { items.lastOrNull() }


    fun getCurrentItem(): TimeLineFrame? = currentItem.value



    fun isNextEnabled(): Boolean = nextEnabled.value


    suspend fun scrollToNow(force: Boolean) {
        timeRange?.let { range ->
            // When forced, only scrolls while the timeline is still at its start
            if (!force || scrollState.value == 0) {
                val nowIndex = interpolateIndex(nowState.value.toInstant(), range, 0..scrollState.maxValue)
                // animateScrollBy takes a distance, so the target minus the current value is
                // passed.
                scrollState.animateScrollBy((nowIndex - scrollState.value).toFloat())
            }
        }
    }

    suspend fun nextScreen() {

        // Nothing scrolls while no frame has been reached; indexOf picks the first equal frame if
        // frames repeat.
        getCurrentItem()?.let { current ->
            timeRange?.let { range ->
                val currentIndex = items.indexOf(current)
                // After the last frame, starts again at the first one
                val nextItem = if (items.size >= currentIndex + 2) items[currentIndex + 1] else items.first()
                val nextIndex = interpolateIndex(nextItem.date.toInstant(), range, 0..scrollState.maxValue)
                scrollState.animateScrollBy((nextIndex - scrollState.value).toFloat())
            }
        }
    }

    fun setNextEnabled(next: Boolean) {
        nextEnabled.value = next
    }

}

// Maps the instant's position within the date range linearly onto the index range.
fun interpolateIndex(instant: Instant, from: ClosedRange<OffsetDateTime>, to: IntRange): Int {
    // The fraction is not clamped, so instants before the start or after the end extrapolate past
    // to.first or to.last. lerp rounds to the nearest index. With 10:00–12:00 mapped onto 0..8,
    // 11:00 gives a fraction of 0.5 and index 4.
    val seconds = from.start.toEpochSecond()..from.endInclusive.toEpochSecond()
    return lerp(
        to.first,
        to.last,
        (instant.epochSecond - seconds.first).toFloat() / (seconds.last - seconds.first),
    )
}

/**
 * For the rain map screen: a timeline over the given frames, with its own scroll state and the
 * system clock; a new frame list makes a new state.
 */
@Composable
fun rememberTimelineState(items: List<TimeLineFrame>): TimelineState {
    val scrollState = rememberScrollState()
    return remember(items, scrollState) { TimelineState(items, scrollState, Clock.systemDefaultZone()) }
}
