package ch.srf.android.player

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video modal's own controls on a paused video (its media time stands still): seek, then play. */
@RunWith(RobolectricTestRunner::class)
class VideoModalControlsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = VideoModalHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun whilePausedTheSliderSeeksAndPlayPlays() {
        val seeks = mutableListOf<Long>()
        host.player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += newPosition.positionMs
            }
        })
        host.open("urn:srf:video:weather-report-evening", play = false)
        awaitMain { host.player.playbackState == Player.STATE_READY }
        host.state.showControls()

        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(30_000f) }
        assertEquals(listOf(30_000L), seeks)
        compose.onNodeWithContentDescription("Play").performClick()
        assertTrue(host.player.playWhenReady)
    }
}
