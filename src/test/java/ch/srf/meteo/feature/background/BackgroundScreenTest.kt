package ch.srf.meteo.feature.background

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.toDecodedString
import ch.srf.android.webview.webViewUrl
import ch.srf.meteo.feature.more.ScreenHost
import ch.srf.meteo.feature.more.about.findWebView
import ch.srf.meteo.navigation.BackgroundDestination
import ch.srf.meteo.navigation.cache
import meteo.theme.MeteoTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background tab shows the CMS landing page the config names (backgroundUrn) in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class BackgroundScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = ScreenHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun theBackgroundTabLoadsTheConfiguredLandingPage() {
        val navController = host.navController {
            graph = createGraph(startDestination = BackgroundDestination.INSTANCE) { composable<BackgroundDestination> {} }
        }
        val mainViewModel = host.mainViewModel()
        val viewModel = host.backgroundViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MeteoTheme {
                CompositionLocalProvider(cache provides navController, LocalTrackingService provides host.trackingService) {
                    BackgroundScreen(mainViewModel, {}, viewModel)
                }
            }
        }

        val webView = host.awaitMain { compose.waitForIdle(); activity.window.decorView.findWebView() }
        val landingPage = WebViewResource.Cms(host.config.backgroundUrn, CmsHost(host.config.cmsHost))
        assertEquals(landingPage.webViewUrl.toDecodedString(), shadowOf(webView).lastLoadedUrl)
    }
}
