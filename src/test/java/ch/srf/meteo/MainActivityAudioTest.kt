package ch.srf.meteo

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import ch.alririo.pillarbox.core.business.SRGMediaItem
import launcher.StartHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The audio player in the program's main scaffold: an item played through the app's audio session
 * shows in the mini player above the bottom bar; tapping it opens the full-size player.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityAudioTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = StartHost()

    @Test
    fun theMiniPlayerShowsThePlayingItemAndOpensTheFullSizePlayer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().mainViewModel
        val session = awaitMain { viewModel.mediaSession.value }
        session.setMediaItem(SRGMediaItem("urn:srf:audio:weather-report-morning"))
        session.prepare()
        awaitMain { session.takeIf { it.playbackState == Player.STATE_READY } }

        compose.onNodeWithText("Wetterbericht am Morgen").performClick()
        compose.waitForIdle()
        assertTrue(viewModel.isMaxiPlayerVisible.value)
        // The full-size player names the item in its now-playing area and its list, over the mini player.
        assertTrue(compose.onAllNodesWithText("Wetterbericht am Morgen").fetchSemanticsNodes().size >= 3)
        session.clearMediaItems()
        controller.pause().stop().destroy()
    }
}
