/*
 * Builds lambdas over a shared TimelineState that pause playback, read the scroll and play flags,
 * or map the scroll offset to a map frame. The mapping turns the scroll position into a fraction
 * of the scroll range. It applies that fraction to the time range in epoch seconds and returns the
 * nearest frame.
 */
package ch.srf.meteo.feature.rain.timeline

import ch.srf.meteo.feature.rain.findNearestFrame
import frames.MapFrame
import java.time.Instant
import java.time.OffsetDateTime
import kotlin.math.roundToLong

private fun pausePlayback(state: TimelineState): () -> Unit = { state.isPlaying = false }

private fun frameAtScrollPosition(state: TimelineState): () -> MapFrame? = {
    val scrollState = state.scrollState
    val range = state.range
    if (range != null) {
        val start = range.start
        val scrollValue = scrollState.value
        val scrollRange = 0..scrollState.maxValue
        val instantRange = start.toInstant()..range.endInclusive.toInstant()
        val startSecond = instantRange.start.epochSecond
        val endSecond = instantRange.endInclusive.epochSecond
        // Maps the scroll position linearly onto the time range.
        val positionRange = scrollRange.first.toLong()..scrollRange.last.toLong()
        // A zero maximum scroll would divide by zero, so the fraction is pinned to 0, the range
        // start.
        val fraction = if (positionRange.last == positionRange.first) {
            0f
        } else {
            (scrollValue.toLong() - positionRange.first).toFloat() /
                (positionRange.last - positionRange.first)
        }
        // Example: a range of 0 to 3600 s with scroll 250 of 1000 gives fraction 0.25, which is
        // 900 s past the start.
        val instant = Instant.ofEpochSecond(
            ((endSecond - startSecond).toDouble() * fraction).roundToLong() + startSecond,
        )
        // Reuses the start's offset so the lookup time matches the range's zone offset.
        val time = OffsetDateTime.ofInstant(instant, start.offset)
        findNearestFrame(state.frames, time)
    } else {
        // Without a range there is nothing to map onto, so no frame is returned.
        null
    }
}

private fun scrollingOrPlaying(state: TimelineState): () -> Boolean = {
    state.scrollState.isScrollInProgress || state.isPlaying
}

private fun playing(state: TimelineState): () -> Boolean = { state.isPlaying }

private fun currentFrame(state: TimelineState): () -> MapFrame? = { state.selectedFrame }

private fun scrolling(state: TimelineState): () -> Boolean = { state.scrollState.isScrollInProgress }
