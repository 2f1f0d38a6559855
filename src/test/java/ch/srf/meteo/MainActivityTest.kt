package ch.srf.meteo

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.SRGMediaItem
import launcher.StartHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program's start: MainActivity, launched as Android launches it (the manifest's providers,
 * the media session service and an online network stand as the launcher sets them up), shows the
 * main scaffold on the home tab, switches tabs by the bottom bar and opens the links the
 * navigation graph declares, at start and from a new intent.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = StartHost()

    /** The bottom-bar (or rail) item of a tab; its screen's title may carry the same text. */
    private fun tab(label: String) = compose.onNode(hasText(label) and isSelectable())

    @Test
    fun theAppStartsOnTheHomeTab() {
        ActivityScenario.launch(MainActivity::class.java).use {
            tab("Startseite").assertIsSelected()
            // The home screen's title, beside its search (a teaser section of the home carries the same text).
            compose.onNode(hasText("Wetter") and hasAnySibling(hasContentDescription("Ort suchen"))).assertExists()
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp-land")
    fun aWideScreenSwitchesTabsByTheNavigationRail() {
        ActivityScenario.launch(MainActivity::class.java).use {
            tab("Startseite").assertIsSelected()
            tab("Karten").performClick()
            compose.waitForIdle()
            tab("Karten").assertIsSelected()
            compose.onNodeWithText("Prognose Schweiz").assertExists()
            // A rail at the start edge, not a bar across the bottom.
            assertTrue(tab("Karten").getUnclippedBoundsInRoot().right <= 100.dp)
        }
    }

    @Test
    fun eachBottomBarItemOpensItsTab() {
        ActivityScenario.launch(MainActivity::class.java).use {
            tab("Karten").performClick()
            compose.waitForIdle()
            tab("Karten").assertIsSelected()
            // The maps tab opens at its start screen, the maps overview.
            compose.onNodeWithText("Prognose Schweiz").assertExists()
            for (label in listOf("Favoriten", "Hintergrund", "Mehr", "Startseite")) {
                tab(label).performClick()
                compose.waitForIdle()
                tab(label).assertIsSelected()
            }
        }
    }

    @Test
    fun aDeclaredDeepLinkOpensItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meteoapp://home/localforecast/8001"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            // The place's local forecast, in the home tab above the home screen (whose title
            // it replaces).
            tab("Startseite").assertIsSelected()
            compose.onNodeWithText("Wetter").assertDoesNotExist()
        }
    }

    @Test
    fun aLinkOfANewIntentNavigatesTheRunningApp() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        tab("Startseite").assertIsSelected()

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("meteoapp://maps/rain")))
        compose.waitForIdle()

        // The rain map, in the maps tab above its overview.
        tab("Karten").assertIsSelected()
        compose.onNodeWithText("Prognose Schweiz").assertDoesNotExist()
        controller.pause().stop().destroy()
    }

    @Test
    fun aWebLinkTheGraphDeclaresOpensItsScreenInTheRunningApp() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        tab("Startseite").assertIsSelected()

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.weather.example/meteo/wetterbericht")))

        // The weather report (from the server), in the home tab above the home screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Wetterbericht").fetchSemanticsNodes().isNotEmpty() }
        tab("Startseite").assertIsSelected()
        compose.onNodeWithText("Wetter").assertDoesNotExist()
        controller.pause().stop().destroy()
    }

    @Test
    fun reselectingTheSelectedTabScrollsItsScreenBackToTheTop() {
        ActivityScenario.launch(MainActivity::class.java).use {
            tab("Mehr").performClick()
            compose.onNodeWithText("App-Info").performScrollTo()
            compose.onNodeWithText("Push-Mitteilungen").assertIsNotDisplayed()

            tab("Mehr").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Push-Mitteilungen").assertIsDisplayed()
        }
    }

    @Test
    fun theScaffoldShowsTheMiniPlayerOfTheSessionAndItOpensTheFullPlayer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().mainViewModel
        compose.waitUntil(10_000) { viewModel.mediaSession.value != null }
        viewModel.mediaSession.value!!.run {
            setMediaItem(SRGMediaItem("urn:srf:audio:weather-report-morning"))
            prepare()
        }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Wetterbericht am Morgen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wetterbericht am Morgen").performClick()
        compose.waitForIdle()
        assertTrue(viewModel.isMaxiPlayerVisible.value)
        controller.pause().stop().destroy()
    }
}
