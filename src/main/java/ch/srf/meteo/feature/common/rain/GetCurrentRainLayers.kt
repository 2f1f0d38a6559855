/*
 * Loads the configured precipitation map data and narrows its timeline to frames around the
 * current time read from the injected clock.
 */
package ch.srf.meteo.feature.common.rain

import ch.srf.meteo.data.map.usecase.MapLocationUseCase
import ch.srf.meteo.feature.rain.findNearestFrame
import java.time.Clock
import java.time.OffsetDateTime
import kotlin.time.toJavaDuration
import app.map.legend.MapData

class GetCurrentRainLayers(
    private val repository: MapLocationUseCase,
    private val clock: Clock
) {

    suspend operator fun invoke(duration: kotlin.time.Duration?): MapData? {
        // Yields null, and so the whole call returns null, when no precipitation URN is configured
        // or the repository returns null.
        val rawData = repository.config.precipMapUrn?.let { repository.repository(it) }
        // Without a duration the result holds exactly one frame, whatever findNearestFrame picks.
        return rawData?.let { data ->
            val frames = data.timeLineFrames

            // With a duration, keep the frames within that distance of now; otherwise only the nearest frame.
            val filteredFrames = duration?.let {
                // With a duration of 30 minutes at 12:00, frames from 11:30 to 12:30 are kept,
                // both ends inclusive.
                val now = OffsetDateTime.now(clock)
                val durationVal = it.toJavaDuration()
                frames.filter { frame ->
                    frame.date >= now.minus(durationVal) && frame.date <= now.plus(durationVal)
                }
            } ?: listOf(findNearestFrame(frames, OffsetDateTime.now(clock)))

            // maxZoom and legend pass through unchanged, and only the frame list is replaced.
            MapData(
                maxZoom = data.maxZoom,
                timeLineFrames = filteredFrames,
                legend = data.legend
            )
        }
    }
}
