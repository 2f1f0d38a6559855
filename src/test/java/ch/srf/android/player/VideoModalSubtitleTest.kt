package ch.srf.android.player

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings sheet lists the served video's subtitle, and choosing it selects its text track. */
@RunWith(RobolectricTestRunner::class)
class VideoModalSubtitleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = VideoModalHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun theSettingsSheetChoosesASubtitle() {
        // Frames only on request: the sheet's animations would otherwise keep Compose from idling.
        compose.mainClock.autoAdvance = false
        host.open("urn:srf:video:weather-report-evening", play = false)
        awaitMain { host.state.subtitles.isNotEmpty() }
        assertNull(host.state.subtitle)
        host.state.showControls()
        compose.mainClock.advanceTimeBy(1_000)

        compose.onNodeWithContentDescription("Playback settings").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Deutsch").performClick()
        awaitMain { host.state.subtitle?.format?.label == "Deutsch" }
    }
}
