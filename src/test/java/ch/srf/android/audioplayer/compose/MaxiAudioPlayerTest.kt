package ch.srf.android.audioplayer.compose

import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

/**
 * The full-size audio player, given the media session's player through the scaffold's local:
 * it shows the item the integration layer resolved, plays it, and tracks the media it opened on.
 */
@RunWith(RobolectricTestRunner::class)
class MaxiAudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = ApiServer.start().also { it.pointAppHere() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val player = PillarboxExoPlayer(context)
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
    fun showsTheResolvedItemPlaysItAndTracksIt() {
        val urn = "urn:srf:audio:weather-report-morning"
        player.setMediaItem(SRGMediaItem(urn))
        player.prepare()
        awaitMain { player.playbackState == Player.STATE_READY }

        var dismissed = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalMediaSession provides player, LocalTrackingService provides tracking) {
                MaxiAudioPlayer(
                    AudioPlayerUiState(true),
                    SrfCommonPreferencesRepository(context, false, 5.minutes),
                    emptySet(),
                    {},
                    { dismissed = true },
                )
            }
        }

        // The current item's area and the list of the player's items both name it.
        compose.onAllNodesWithText("Wetterbericht am Morgen").assertCountEquals(2)
        compose.onNodeWithContentDescription("Play").performClick()
        assertTrue(player.playWhenReady)

        compose.waitForIdle()
        assertEquals(
            listOf(TrackingEvent.Mapp(MappEventData("Audioplayer", "media", urn))),
            events,
        )

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(dismissed)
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
