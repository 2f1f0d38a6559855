package launcher

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.MainActivity
import ch.srf.meteo.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The program's start: the maps tab lists the configured map teasers, and its rain teaser opens the rain map. */
@RunWith(RobolectricTestRunner::class)
class RainMapStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // What Android does when the process starts (as the start command does), without the online network.
    @get:Rule
    val host = StartHost(false)

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun described(text: String) = compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMapsTabListsTheTeasersAndItsRainTeaserOpensTheRainMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

        compose.waitUntil(15_000) { shown("Karten") }
        compose.onNodeWithText("Karten").performClick()
        compose.waitUntil(15_000) { shown("Prognose Schweiz") }

        val rainTeaser = context.getString(R.string.rain_map_placeholder_description)
        compose.waitUntil(15_000) { described(rainTeaser) }
        compose.onAllNodesWithContentDescription(rainTeaser)[0].performClick()
        // The rain map replaces the catalogue and asks the replacement server for its map groups.
        compose.waitUntil(15_000) { !shown("Prognose Schweiz") && described(rainTeaser) }
        compose.waitUntil(15_000) { host.server().requests().any { it.startsWith("GET /meteomap-api/mapgroups") } }
        activity.pause().stop().destroy()
    }
}
