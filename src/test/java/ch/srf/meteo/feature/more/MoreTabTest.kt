/*
 * Launches the full MainActivity under Robolectric, with an API server rule, and checks which web
 * page a tab or an entry ends up loading. Each test taps through the Compose UI and builds the
 * expected CMS WebViewResource from the host config. It then compares that resource's decoded URL
 * with the last URL loaded into the first WebView found in the activity's view tree. loadedUrl
 * looks for that WebView only after composition has gone idle.
 */
package ch.srf.meteo.feature.more

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.toDecodedString
import ch.srf.android.webview.webViewUrl
import ch.srf.meteo.MainActivity
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.feature.ScreenTestHost as host
import java.net.URI
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the program's start (MainActivity, its view models from the DI): the More tab shows the
 * More screen's entries, Über uns opens the team page and the Background tab its landing page.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val apiServer = ApiServerRule()

    @Before
    fun setUp() {
        host.initFirebase()
        host.bindAudioService()
    }

    @After
    fun tearDown() {
        host.close()
    }

    @Test
    fun theMoreTabListsItsEntriesAndAboutUsShowsTheTeamPage() {
        // use closes the scenario when the block ends, including when an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Mehr").performClick()
            compose.onNodeWithText("Dunkelmodus").assertIsDisplayed()

            compose.onNodeWithText("Über uns").performScrollTo().performClick()
            // The team page is built with the Light variant, while the background landing page
            // below passes no variant.
            val teamPage = WebViewResource.Cms(
                URI(host.config.meteoTeamUrn).toUrnResource() as UrnResource.Srf,
                CmsHost(host.config.cmsHost),
                WebViewVariant.Light,
            )
            // The expected URL is decoded with toDecodedString before it is compared with the URL
            // the WebView loaded.
            assertEquals(teamPage.webViewUrl.toDecodedString(), loadedUrl(scenario))
        }
    }

    @Test
    fun theBackgroundTabShowsItsLandingPage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Hintergrund").performClick()
            val landingPage = WebViewResource.Cms(host.config.backgroundUrn, CmsHost(host.config.cmsHost))
            assertEquals(landingPage.webViewUrl.toDecodedString(), loadedUrl(scenario))
        }
    }

    private fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        // A plain local, written inside onActivity and read after the wait.
        var url: String? = null
        // The block returns whether a URL was found, and waitForIdle first lets pending
        // composition settle before the view tree is searched.
        host.awaitMain {
            compose.waitForIdle()
            // lastLoadedUrl is Robolectric's record of the last URL handed to the WebView; it
            // stays null when there is no WebView or nothing was loaded.
            scenario.onActivity { url = it.window.decorView.findWebView()?.let { view -> shadowOf(view).lastLoadedUrl } }
            url != null
        }
        // Still null if no WebView loaded a URL, which then fails the caller's assertEquals.
        return url
    }
}

/**
 * Searches the view tree depth first. It returns the view itself when it is a WebView, otherwise
 * the first WebView found among a ViewGroup's children in index order, and null for any other view
 * or a group with no WebView.
 */
private fun View.findWebView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
    else -> null
}
