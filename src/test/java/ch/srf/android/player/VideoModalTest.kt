package ch.srf.android.player

import androidx.compose.ui.semantics.SemanticsActions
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video player modal: a media URN resolves through the integration layer and plays until the
 * modal is closed, a playing video letting Android enter picture-in-picture on leaving; a URN the
 * integration layer does not know shows the player's "not found" error; the settings sheet sets the
 * playback speed and chooses a subtitle; a media before its start counts down; on a paused video
 * (its media time stands still) the modal's own slider seeks and its Play button plays.
 */
@RunWith(RobolectricTestRunner::class)
class VideoModalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = VideoModalHost()
    private val player = host.player

    @After
    fun tearDown() = host.close()

    @Test
    fun aUrnPlaysUntilTheModalIsClosed() {
        // The app's video items carry the video flag (MediaItemConfiguration.toMediaItem).
        val video = MediaMetadata.Builder().setExtras(bundleOf("MEDIA_METADATA_IS_VIDEO" to true)).build()
        host.open("urn:srf:video:weather-report-evening", video)
        awaitMain { player.isPlaying }
        // A playing video lets Android enter picture-in-picture on leaving, from the player's place.
        compose.waitForIdle()
        assertTrue(host.activity.pipParams.any { it.isAutoEnterEnabled })
        assertTrue(host.activity.pipParams.any { it.sourceRectHint?.isEmpty == false })

        compose.onNodeWithContentDescription("Schliessen").performClick()
        assertTrue(host.dismissed)
    }

    @Test
    fun anUnknownUrnShowsTheNotFoundError() {
        host.open("urn:srf:video:unknown")
        awaitMain { host.state.status == PlayerStatus.ERROR }
        compose.onNodeWithText("Video nicht gefunden").assertExists()
    }

    @Test
    fun theSettingsSheetSetsThePlaybackSpeed() {
        host.open("urn:srf:video:weather-report-evening")
        // Loaded: under Robolectric the playing media may already have run to its end.
        awaitMain { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
        host.state.pause()
        host.state.showControls()

        compose.onNodeWithContentDescription("Wiedergabeeinstellungen").performClick()
        // The slider gives the nearest quarter.
        compose.onNode(hasContentDescription("Wiedergabegeschwindigkeit") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1.4f) }
        awaitMain { player.playbackParameters.speed == 1.5f }
    }

    @Test
    fun theSettingsSheetChoosesASubtitle() {
        host.open("urn:srf:video:weather-report-evening", play = false)
        awaitMain { host.state.subtitles.isNotEmpty() }
        assertNull(host.state.subtitle)
        host.state.showControls()

        compose.onNodeWithContentDescription("Wiedergabeeinstellungen").performClick()
        compose.onNodeWithText("Deutsch").performClick()
        awaitMain { host.state.subtitle?.format?.label == "Deutsch" }
    }

    @Test
    fun aMediaBeforeItsStartCountsDown() {
        host.open("urn:srf:video:livestream:weather-2099")
        awaitMain { host.state.status == PlayerStatus.COUNTDOWN }
        compose.onNodeWithText("Tage").assertExists()
    }

    @Test
    fun whilePausedTheSliderSeeksAndPlayPlays() {
        val seeks = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += newPosition.positionMs
            }
        })
        host.open("urn:srf:video:weather-report-evening", play = false)
        awaitMain { player.playbackState == Player.STATE_READY }
        host.state.showControls()

        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(30_000f) }
        assertEquals(listOf(30_000L), seeks)
        compose.onNodeWithContentDescription("Abspielen").performClick()
        assertTrue(player.playWhenReady)
    }
}
