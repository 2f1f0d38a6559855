/*
 * Drives the rain teaser's frame index. When animation is off or there are no frames, it sets the
 * index once to the frame nearest the current UTC time. Otherwise it moves the index forward by
 * one each second, wrapping around, until the coroutine is cancelled.
 */
package ch.srf.meteo.feature.common.map

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.map.legend.MapData
import ch.srf.meteo.feature.rain.findNearestFrame
import kotlinx.coroutines.delay
import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.seconds

suspend fun animateRainLayerIndex(
    osAnimationsEnabled: MutableState<Boolean>,
    areRainMapTeaserAnimationsEnabled: Boolean,
    mapData: MapData,
    currentRainLayerIndex: MutableIntState
) {
    // With no frames this branch runs, so the loop below never takes a modulo by zero.
    if (!osAnimationsEnabled.value || !areRainMapTeaserAnimationsEnabled || mapData.timeLineFrames.isEmpty())
        currentRainLayerIndex.intValue = mapData.timeLineFrames.indexOfFirst {
            it == findNearestFrame(
                mapData.timeLineFrames,
                OffsetDateTime.now(Clock.fixed(Instant.now(), ZoneOffset.UTC.normalized()))
            )
        }
    else
        while (true) {
            // For example, with 4 frames the index goes 0, 1, 2, 3, 0.
            currentRainLayerIndex.intValue = (currentRainLayerIndex.intValue + 1) % mapData.timeLineFrames.size
            delay(1.seconds)
        }
}
