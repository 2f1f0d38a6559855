/*
 * Once collected, this flow suspends and emits each scheduled absolute time in ascending order,
 * then completes after the twenty-minute mark.
 */
package ch.srf.android.tracking.keepalive

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal val keepAlive = flow {
    keepAliveAbsoluteTimes.forEachIndexed { index ,absoluteTime ->
        val keepAliveInterval = when {
            // Each delay is the gap since the previous time, so index 3 waits 150s − 60s = 90s and
            // emissions land on the absolute times.
            index == 0 -> absoluteTime
            else -> absoluteTime - keepAliveAbsoluteTimes[index-1]
        }
        delay(keepAliveInterval)
        emit(absoluteTime)
    }
}


/**
 * Absolute times, counted from the start of collection, at which keep-alive events are emitted.
 */
private val keepAliveAbsoluteTimes = listOf(
    15.seconds,
    30.seconds,
    60.seconds,
    150.seconds,
    5.minutes,
    10.minutes,
    15.minutes,
    20.minutes,
)
