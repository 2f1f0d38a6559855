/*
 * Builds AboutUsViewModel from the shared WebContentViewModelParts and follows its web content
 * state from loading to content. The expected team page is a Light CMS resource made from the
 * config's team URN and CMS host. Both the loading state and the content state must carry that
 * page, and the content must also carry the app id stored in the common preferences. A collector
 * keeps the state flow subscribed while the main looper is pumped.
 */
package ch.srf.meteo.feature.more.about

import android.os.Looper
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.feature.cmswebcontent.CmsContent
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import java.net.URI
import ch.srf.meteo.appinfo.GetAppId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.WebContentViewModelParts

/** The About us page: the configured team page on the CMS host, loading first, then its content with the app info. */
@RunWith(RobolectricTestRunner::class)
class AboutUsViewModelTest {
    /**
     * SupervisorJob, so one failing child coroutine does not cancel the others; tearDown cancels
     * them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aboutUsLoadsTheConfiguredTeamPageThenShowsItsContent() {
        ScreenTestHost.initFirebase()
        val parts = WebContentViewModelParts(scope, "about_us_auth_test.pb")
        val config = parts.config
        val viewModel = with(parts) {
            AboutUsViewModel(
                config, networkMonitor, appInfo, networkListener, player, autoReloadTimeout, clock, logout, credentials, openProfile,
                synchronizeAccessTokens, videoPlaybackSettings, config, SrfEnvironment.Prod, logOpenLinkEvent,
            )
        }
        val teamPage = WebViewResource.Cms(URI(config.meteoTeamUrn).toUrnResource() as UrnResource.Srf, CmsHost(config.cmsHost), WebViewVariant.Light)

        // Read right after construction, before anything collects, so this must be the initial
        // loading state; the cast fails otherwise.
        val loading = viewModel.webContentState.value as CmsLoading
        assertEquals(teamPage, loading.webViewResource)

        // The Unconfined collector subscribes at once and keeps a subscriber on the state flow
        // while the loop waits.
        val collector = scope.launch(Dispatchers.Unconfined) { viewModel.webContentState.collect { } }
        // Waits up to 10 seconds, pumping the main looper every 20 ms, until the content state
        // arrives.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.webContentState.value !is CmsContent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        // The cast fails if the deadline passed before the content state came.
        val content = viewModel.webContentState.value as CmsContent
        assertEquals(teamPage, content.cmsResource)
        // The app info's uuid must equal the id that GetAppId reads from the same common
        // preferences.
        assertEquals(runBlocking { GetAppId(parts.commonPreferences)() }, content.appInfo?.uuid)
    }
}
