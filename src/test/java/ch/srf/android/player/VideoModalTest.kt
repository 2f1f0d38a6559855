package ch.srf.android.player

import android.app.PictureInPictureParams
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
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
 * modal is closed, a playing video letting Android enter picture-in-picture on leaving; a URN the
 * integration layer does not know shows the player's "not found" error; the settings sheet sets the
 * playback speed; a media before its start counts down.
 */
@RunWith(RobolectricTestRunner::class)
class VideoModalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = ApiServer.start().also { it.pointAppHere() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    // The state's item collector fails on play URNs (their parsing patterns are hidden in the
    // code), so the state keeps the item the player had when it was made; that failure stays in
    // the state's scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    private val player = PillarboxExoPlayer(context)
    private lateinit var state: PillarboxPlayerState
    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) = Unit
        override suspend fun sendPageView(pageView: PageView) = Unit
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) = Unit
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }
    private var dismissed = false
    private lateinit var activity: PipActivity

    @After
    fun tearDown() {
        player.release()
        scope.cancel()
        server.close()
    }

    @Test
    fun aUrnPlaysUntilTheModalIsClosed() {
        // The app's video items carry the video flag (MediaItemConfiguration.toMediaItem).
        val video = MediaMetadata.Builder().setExtras(bundleOf("MEDIA_METADATA_IS_VIDEO" to true)).build()
        open("urn:srf:video:weather-report-evening", video)
        awaitMain { player.isPlaying }
        // A playing video lets Android enter picture-in-picture on leaving, from the player's place.
        compose.waitForIdle()
        assertTrue(activity.pipParams.any { it.isAutoEnterEnabled })
        assertTrue(activity.pipParams.any { it.sourceRectHint?.isEmpty == false })

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(dismissed)
    }

    @Test
    fun anUnknownUrnShowsTheNotFoundError() {
        open("urn:srf:video:unknown")
        awaitMain { state.status == PlayerStatus.ERROR }
        compose.onNodeWithText("Video not found").assertExists()
    }

    @Test
    fun theSettingsSheetSetsThePlaybackSpeed() {
        open("urn:srf:video:weather-report-evening")
        // Loaded: under Robolectric the playing media may already have run to its end.
        awaitMain { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
        state.pause()
        state.showControls()

        compose.onNodeWithContentDescription("Playback settings").performClick()
        // The slider gives the nearest quarter.
        compose.onNode(hasContentDescription("Playback speed") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1.4f) }
        awaitMain { player.playbackParameters.speed == 1.5f }
    }

    @Test
    fun aMediaBeforeItsStartCountsDown() {
        open("urn:srf:video:livestream:weather-2099")
        awaitMain { state.status == PlayerStatus.COUNTDOWN }
        compose.onNodeWithText("Days").assertExists()
    }

    private fun open(urn: String, metadata: MediaMetadata = MediaMetadata.EMPTY) {
        // Set on the player: PlayerState.setMediaItem compares the items' parsed URNs.
        player.setMediaItem(SRGMediaItem(urn) { setMediaMetadata(metadata) })
        player.prepare()
        player.play()
        state = PillarboxPlayerState(
            player = player,
            videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
                player, SrfCommonPreferencesRepository(context, false, 5.minutes), scope,
            ),
            scope = scope,
        )
        activity = Robolectric.buildActivity(PipActivity::class.java).setup().get()
        activity.setContent {
            // The app's theme provides the settings sheet's colours.
            CompositionLocalProvider(LocalPlayerSettingsColors provides PlayerSettingsColorsDefaults.colors()) {
                VideoModal(state, showDragHandle = false, onDismiss = { dismissed = true }, trackingService = tracking, cmsHost = "cms.invalid")
            }
        }
    }

    /** Records the picture-in-picture parameters the player sets. */
    class PipActivity : ComponentActivity() {
        val pipParams = mutableListOf<PictureInPictureParams>()

        override fun setPictureInPictureParams(params: PictureInPictureParams) {
            pipParams += params
            super.setPictureInPictureParams(params)
        }
    }

    /** Runs the main looper until [done] holds (at most twenty seconds). */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
