/*
 * Drives animateRainLayerIndex with three rain frames placed around now and reads the index it
 * writes into a Compose int state. With animations off, the call sets the frame nearest now and
 * returns. With animations on, it runs on runTest's virtual clock, so stepping can be checked in a
 * test that takes no real time.
 */
package ch.srf.meteo.feature.common.map

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.map.legend.LegendData
import app.map.legend.LegendSource
import app.map.legend.MapData
import app.map.legend.TimeLineFrame
import ch.srf.meteo.data.rain.model.MapFrameGranularity
import java.time.OffsetDateTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rain teaser tile's frame stepping. Under Robolectric, as Compose's state classes touch
 * Android's Build outside the sandbox otherwise, which breaks later Robolectric tests in the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class RainMapTeaserTileAnimationTest {
    private val now = OffsetDateTime.now()
    /**
     * Frames at now−10, now+2 and now+20 minutes: index 1 is nearest to now, 2 minutes away
     * against 10 and 20.
     */
    private val mapData = MapData(
        8,
        listOf(-10L, 2L, 20L).map { TimeLineFrame(now.plusMinutes(it), ArrayList(), MapFrameGranularity.MEASUREMENT) },
        LegendData(emptyList(), LegendSource(null, null)),
    )

    @Test
    fun withTeaserAnimationsOffTheFrameNearestNowStays() = runTest {
        val index = mutableIntStateOf(0)

        animateRainLayerIndex(mutableStateOf(true), false, mapData, index)

        // Expected index 1, the frame 2 minutes from now.
        assertEquals(1, index.intValue)
    }

    @Test
    fun withAnimationsOnTheFramesStepEverySecondAndWrapAround() = runTest {
        val index = mutableIntStateOf(0)
        val job = launch { animateRainLayerIndex(mutableStateOf(true), true, mapData, index) }

        // Runs the launched coroutine up to its first delay, which must already have moved to the
        // nearest frame.
        runCurrent()
        assertEquals(1, index.intValue)
        // 2,500 virtual ms at one step per second: 1→2 at 1 s, then 2→0 at 2 s, as it wraps past
        // the last frame, so it is still 0 at 2.5 s.
        advanceTimeBy(2_500)
        assertEquals(0, index.intValue)
        // The stepping coroutine is cancelled so that runTest does not wait on it.
        job.cancel()
    }
}
