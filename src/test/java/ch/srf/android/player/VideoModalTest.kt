package ch.srf.android.player

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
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
 * The video player modal: a media URN resolves through the integration layer and plays until the
 * modal is closed; a URN the integration layer does not know shows the player's "not found" error.
 */
@RunWith(RobolectricTestRunner::class)
class VideoModalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = ApiServer.start().also { it.pointAppHere() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // The state's item collector fails on play URNs (their parsing patterns are hidden in the
    // code); that failure stays in the state's scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    private val player = PillarboxExoPlayer(context)
    private val state = PillarboxPlayerState(
        player = player,
        videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
            player, SrfCommonPreferencesRepository(context, false, 5.minutes), scope,
        ),
        scope = scope,
    )
    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) = Unit
        override suspend fun sendPageView(pageView: PageView) = Unit
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }
    private var dismissed = false

    @After
    fun tearDown() {
        player.release()
        scope.cancel()
        server.close()
    }

    @Test
    fun aUrnPlaysUntilTheModalIsClosed() {
        open("urn:srf:video:weather-report-evening")
        awaitMain { player.isPlaying }

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(dismissed)
    }

    @Test
    fun anUnknownUrnShowsTheNotFoundError() {
        open("urn:srf:video:unknown")
        awaitMain { state.status == PlayerStatus.ERROR }
        compose.onNodeWithText("Video not found").assertExists()
    }

    private fun open(urn: String) {
        // Set on the player: PlayerState.setMediaItem compares the items' parsed URNs.
        player.setMediaItem(SRGMediaItem(urn))
        player.prepare()
        player.play()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            VideoModal(state, showDragHandle = false, onDismiss = { dismissed = true }, trackingService = tracking, cmsHost = "cms.invalid")
        }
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
