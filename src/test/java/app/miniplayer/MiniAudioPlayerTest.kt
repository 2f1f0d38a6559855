package app.miniplayer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.flow.emptyFlow
import media.LocalMediaSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The mini player of the main scaffold, on the media session's player: it names the current item,
 * plays and pauses it, skips to the next item of a playlist (tracked) and opens the full-size
 * player when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class MiniAudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = ApiServer.start().also { it.pointAppHere() }
    private val player = PillarboxExoPlayer(ApplicationProvider.getApplicationContext())
    private val events = mutableListOf<TrackingEvent>()
    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) {
            events += event
        }
        override suspend fun sendPageView(pageView: PageView) = Unit
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    @After
    fun tearDown() {
        player.release()
        server.close()
    }

    @Test
    fun controlsPlayPauseSkipAndOpen() {
        player.setMediaItems(
            listOf(SRGMediaItem("urn:srf:audio:weather-report-morning"), SRGMediaItem("urn:srf:video:weather-report-evening")),
        )
        player.prepare()
        awaitMain { player.playbackState == Player.STATE_READY }

        var opened = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalMediaSession provides player, LocalTrackingService provides tracking) {
                MiniAudioPlayer(AudioPlayerUiState(true)) { opened = true }
            }
        }

        // While playing, each frame can run the served media on to its end (Robolectric's audio
        // track takes the data at once): the title and the skip are checked while paused, and the
        // playlist repeats so the Pause control stays.
        compose.onNodeWithText("Wetterbericht am Morgen").performClick()
        assertTrue(opened)

        compose.onNodeWithContentDescription("Next").performClick()
        compose.waitForIdle()
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals(listOf(TrackingEvent.Mapp(MappEventData("Audioplayer", "skip_forward"))), events)

        player.repeatMode = Player.REPEAT_MODE_ALL
        compose.onNodeWithContentDescription("Play").performClick()
        assertTrue(player.playWhenReady)
        compose.onNodeWithContentDescription("Pause").performClick()
        assertFalse(player.playWhenReady)
    }

    /** Runs the main looper until [done] holds (at most ten seconds). */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
