package app.miniplayer

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.android.player.awaitMain
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ch.srf.android.audioplayer.compose.AudioPlayerTestHost

/**
 * The mini player of the main scaffold, on the media session's player: it names the current item,
 * plays and pauses it, skips to the next item of a playlist (tracked) and opens the full-size
 * player when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class MiniAudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AudioPlayerTestHost()
    private val player = host.player

    @After
    fun tearDown() = host.close()

    @Test
    fun controlsPlayPauseSkipAndOpen() {
        host.prepare(listOf(SRGMediaItem("urn:srf:audio:weather-report-morning"), SRGMediaItem("urn:srf:video:weather-report-evening")))

        var opened = false
        host.show { MiniAudioPlayer(AudioPlayerUiState(true)) { opened = true } }

        // While playing, each frame can run the served media on to its end (Robolectric's audio
        // track takes the data at once): the title and the skip are checked while paused, and the
        // playlist repeats so the Pause control stays.
        compose.onNodeWithText("Wetterbericht am Morgen").performClick()
        assertTrue(opened)

        compose.onNodeWithContentDescription("Nächster Beitrag").performClick()
        compose.waitForIdle()
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals(listOf(TrackingEvent.Mapp(MappEventData("Audioplayer", "skip_forward"))), host.tracking.events)

        player.repeatMode = Player.REPEAT_MODE_ALL
        compose.onNodeWithContentDescription("Abspielen").performClick()
        assertTrue(player.playWhenReady)
        // Pause shows once the next item is loaded and plays.
        awaitMain { player.isPlaying }
        compose.onNodeWithContentDescription("Pause").performClick()
        assertFalse(player.playWhenReady)
    }
}
