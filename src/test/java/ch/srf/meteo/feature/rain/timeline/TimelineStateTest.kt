package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MonotonicFrameClock
import apiserver.ApiServer
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.map.usecase.GetMapData
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import java.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rain timeline steps through the frames the replacement server gives for the rain map group. */
class TimelineStateTest {

    private val server = ApiServer.start().also { it.pointAppHere() }

    @After
    fun stop() = server.close()

    /** Animations advance one 16 ms frame per call, as a display would. */
    private val frameClock = object : MonotonicFrameClock {
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L.also { nanos += it }.let { nanos })
    }

    private fun scrollState(max: Int) = ScrollState(0).also {
        // The timeline's layout sets this from its width; here it is given directly.
        ScrollState::class.java.getMethod("setMaxValue\$foundation_release", Int::class.java).invoke(it, max)
    }

    @Test
    fun nextStepsThroughTheServersFramesAndWrapsAround() = runBlocking(frameClock) {
        val api = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        val frames = GetMapData(api, NetworkListener { throw it })(
            UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAPGROUP, "precip")),
        )!!.timeLineFrames
        val state = TimelineState(frames, scrollState(800), Clock.systemUTC())

        val seen = mutableListOf(state.getCurrentItem())
        repeat(frames.size) {
            state.nextScreen()
            seen += state.getCurrentItem()
        }

        assertEquals(frames + frames.first(), seen)
    }
}
