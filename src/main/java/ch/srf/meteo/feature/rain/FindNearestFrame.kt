/*
 * Returns the frame dated nearest the given time, before or after it.
 */
package ch.srf.meteo.feature.rain

import app.map.legend.TimeLineFrame
import java.time.Duration
import java.time.OffsetDateTime

fun findNearestFrame(frames: List<TimeLineFrame>, time: OffsetDateTime): TimeLineFrame {
    // An empty list throws here.
    var foundFrame = frames.first()
    var diffDuration : Duration? = null
    for (aFrame in frames) {
        val dur = Duration.between(aFrame.date, time).abs()
        // Only a strictly smaller gap wins, so ties keep the earlier frame.
        if (diffDuration==null || dur < diffDuration) {
            diffDuration = dur
            foundFrame = aFrame
        }
    }
    return foundFrame
}
