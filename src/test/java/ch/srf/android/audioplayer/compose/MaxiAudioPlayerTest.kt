package ch.srf.android.audioplayer.compose

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.TrackingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.minutes

/**
 * The full-size audio player, given the media session's player through the scaffold's local:
 * it shows the item the integration layer resolved, plays it, and tracks the media it opened on.
 */
@RunWith(RobolectricTestRunner::class)
class MaxiAudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AudioPlayerTestHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun showsTheResolvedItemPlaysItAndTracksIt() {
        val urn = "urn:srf:audio:weather-report-morning"
        host.prepare(listOf(SRGMediaItem(urn)))

        var dismissed = false
        host.show {
            MaxiAudioPlayer(
                AudioPlayerUiState(true),
                SrfCommonPreferencesRepository(host.context, false, 5.minutes),
                emptySet(),
                {},
                { dismissed = true },
            )
        }

        // The current item's area and the list of the player's items both name it.
        compose.onAllNodesWithText("Wetterbericht am Morgen").assertCountEquals(2)
        compose.onNodeWithContentDescription("Abspielen").performClick()
        assertTrue(host.player.playWhenReady)

        compose.waitForIdle()
        assertEquals(
            listOf(TrackingEvent.Mapp(MappEventData("Audioplayer", "media", urn))),
            host.tracking.events,
        )

        compose.onNodeWithContentDescription("Schliessen").performClick()
        assertTrue(dismissed)
    }
}
