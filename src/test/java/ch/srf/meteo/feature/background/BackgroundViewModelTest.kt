/*
 * Builds a BackgroundViewModel from the shared WebContentViewModelParts and checks its uiState
 * twice: first the LoadingState it starts with, then the ContentState it reaches. Between the two
 * checks, a collector keeps uiState subscribed while a loop flushes Compose snapshot changes and
 * the Robolectric main looper until content arrives or ten seconds pass. The expected app id is
 * then read through GetAppId from the parts' commonPreferences, so the view model and the
 * assertion read the same store.
 */
package ch.srf.meteo.feature.background

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.webview.CmsHost
import ch.srf.meteo.appinfo.GetAppId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.WebContentViewModelParts

/** The background tab's state: the configured landing page on the CMS host, then its content once the app info is read. */
@RunWith(RobolectricTestRunner::class)
class BackgroundViewModelTest {
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and tearDown cancels the
     * whole scope so the collector and any work the parts start end with the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun backgroundShowsTheConfiguredLandingPageThenItsContent() {
        ScreenTestHost.initFirebase()
        val parts = WebContentViewModelParts(scope, "background_auth_test.pb")
        val config = parts.config
        val viewModel = with(parts) {
            BackgroundViewModel(
                config, networkMonitor, appInfo, networkListener, player, autoReloadTimeout, clock, logout, credentials, openProfile,
                synchronizeAccessTokens, videoPlaybackSettings, SrfEnvironment.Prod, logOpenLinkEvent,
            )
        }

        // This is read before anything collects uiState, so it must already be the loading state,
        // carrying the configured URN and host.
        val loading = viewModel.uiState.value
        assertTrue(loading is LoadingState)
        assertEquals(config.backgroundUrn, loading.urn)
        assertEquals(CmsHost(config.cmsHost), loading.host)

        // Unconfined starts the collection at once on this thread; the subscription lasts only for
        // the wait below and is cancelled after it.
        val collector = scope.launch(Dispatchers.Unconfined) { viewModel.uiState.collect { } }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in 20 ms steps for at most 10 s, about 500 rounds; on timeout the cast below
        // throws and the test fails.
        while (viewModel.uiState.value !is ContentState && System.currentTimeMillis() < deadline) {
            // What Compose's global snapshot manager does in the running app.
            Snapshot.sendApplyNotifications()
            // Runs the tasks queued on Robolectric's paused main looper, which would otherwise
            // never execute.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        val content = viewModel.uiState.value as ContentState
        assertEquals(config.backgroundUrn, content.urn)
        // GetAppId is run to completion inside runBlocking, and its result must equal the uuid in
        // the content's app info.
        assertEquals(runBlocking { GetAppId(parts.commonPreferences)() }, content.appInfo.uuid)
    }
}
