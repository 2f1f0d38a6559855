package ch.srf.meteo.feature.more.about

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.toDecodedString
import ch.srf.android.webview.webViewUrl
import ch.srf.meteo.feature.more.ScreenHost
import ch.srf.meteo.navigation.AboutUsDestination
import ch.srf.meteo.navigation.cache
import java.net.URI
import meteo.theme.MeteoTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About us (reached from More) shows the configured team page of the CMS in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class AboutUsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = ScreenHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun aboutUsLoadsTheTeamPageInTheWebView() {
        val navController = host.navController {
            graph = createGraph(startDestination = AboutUsDestination.INSTANCE) { composable<AboutUsDestination> {} }
        }
        val mainViewModel = host.mainViewModel()
        val viewModel = host.aboutUsViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MeteoTheme {
                CompositionLocalProvider(cache provides navController, LocalTrackingService provides host.trackingService) {
                    AboutUsScreen(mainViewModel, {}, viewModel)
                }
            }
        }

        val webView = host.awaitMain { compose.waitForIdle(); activity.window.decorView.findWebView() }
        val teamPage = WebViewResource.Cms(
            URI(host.config.meteoTeamUrn).toUrnResource() as UrnResource.Srf,
            CmsHost(host.config.cmsHost),
            WebViewVariant.Light,
        )
        assertEquals(teamPage.webViewUrl.toDecodedString(), shadowOf(webView).lastLoadedUrl)
    }
}

internal fun View.findWebView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
    else -> null
}
