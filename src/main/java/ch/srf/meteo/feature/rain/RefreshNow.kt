package ch.srf.meteo.feature.rain

import ch.srf.meteo.feature.rain.timeline.TimelineState
import java.time.OffsetDateTime
import kotlinx.coroutines.delay

suspend fun refreshNow(refreshInterval: Long, timelineState: TimelineState) {
    // Wait one interval first, then refresh the current time after every interval
    delay(refreshInterval)
    // This loop never ends by itself; it stops only when the calling coroutine is cancelled during
    // delay.
    while (true) {
        val newTime = OffsetDateTime.now(timelineState.clock)
        timelineState.nowState.value = newTime
        delay(refreshInterval)
    }
}
