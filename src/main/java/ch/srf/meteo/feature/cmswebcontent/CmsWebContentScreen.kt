/*
 * Shows a CMS web page screen. It collects the view model's content, connectivity, authentication
 * and reload-interval flows as lifecycle-aware state, builds web view and player states from them,
 * and hands everything with its callbacks to CmsWebContent. URN links either navigate inside the
 * app or open a further web view, and other URIs are opened through the context. The auto-reload
 * callback and the page share one web view state, so a timed reload acts on the page being shown.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.openDestination
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToUrn
import ch.srf.meteo.navigation.navigateToWebView

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

import autoreload.AutoReloadEffect

/**
 * Hosts the CMS page of the route (its URN) and wires its player, tracking, sign-in, link and
 * navigation callbacks; the page reloads on the configured interval while online.
 */
@Composable
internal fun CmsWebContentScreen(
    isSharingEnabled: Boolean,
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    viewModel: CmsWebContentViewModel2 = hiltViewModel(),
) {
    // Composition locals can only be read here, in composable scope; the callbacks below capture
    // these values because they run outside composition.
    val navHostController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current

    // contentState supplies the resource, the title and the title bar flag; whatever resource it
    // holds on recomposition is what rememberCmsWebViewState receives.
    val contentState by viewModel.contentState.collectAsStateWithLifecycle()
    val isOnline by viewModel.networkState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()

    val webViewState = rememberCmsWebViewState(contentState.resource, viewModel.srfEnvironment)
    // Until the timeout flow first emits, the interval starts at 30 minutes.
    val refreshInterval by viewModel.autoReloadTimeout()
        .collectAsStateWithLifecycle(30.toDuration(DurationUnit.MINUTES))
    AutoReloadEffect(refreshInterval, isOnline, viewModel.clock, null) {
        // The reload is launched in the composition's scope, so a pending reload is cancelled when
        // the screen leaves composition.
        coroutineScope.launch { webViewState.reload() }
    }
    // The page gets the app info once it is read (it waits for the consent state).
    val appInfo by produceState<AppInfo?>(null, viewModel) { value = viewModel.getAppInfo() }

    val authenticationState by viewModel.authState.collectAsStateWithLifecycle()

    val playerState = rememberPlayerState(viewModel.videoPlayer, viewModel.videoPlaybackSettingsManager, true)
    // The media session comes from the caller's mainViewModel, not from this screen's own view
    // model.
    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()

    // The tracking callbacks return at once; each send runs as a coroutine in the composition's
    // scope.
    CmsWebContent(
        contentState.hasTitleBar(),
        navHostController.currentDestination?.navLevel(),
        viewModel.webViewCache,
        appInfo,
        webViewState,
        viewModel.urnResource,
        playerState,
        mediaSession,
        { urn -> navHostController.navigateToUrn(urn) },
        { urn, title -> navigateToWebView(navHostController, urn, title.value, viewModel.webViewVariant, false) },
        { uri -> context.openDestination(uri) },
        { event -> coroutineScope.launch { sendPageViewScreen(trackingService, event) } },
        { event -> coroutineScope.launch { sendEventScreen(trackingService, event) } },
        viewModel.reporter,
        authenticationState,
        onRequestAuthentication,
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .displayCutoutPadding(),
        isOnline = isOnline,
        title = contentState.title,
        isSharingEnabled = isSharingEnabled,
    )
}
