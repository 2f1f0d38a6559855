package ch.srf.meteo.feature.cmswebcontent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.b0_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.HandleTopLevelRoute
import ch.srf.meteo.navigation.LocalNavHostController
import ch.srf.meteo.navigation.navLevel1

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

import refresh.AutoRefreshEffect

/**
 * Hosts a CMS web page and wires its bridge, player, tracking and permission callbacks; the
 * trailing lambda supplies the fallback content.
 */
@Composable
fun CmsWebContentScreen(
    isOnline: Boolean,
    mainViewModel: MainViewModel,
    onRequestAuthentication: ActionCallback,
    viewModel: CmsWebContentViewModel = hiltViewModel(),
) {
    val navHostController = LocalNavHostController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current

    val contentState by viewModel.content.collectAsStateWithLifecycle()
    val isAutoRefreshEnabled by viewModel.isAutoRefreshEnabled.collectAsStateWithLifecycle()
    // Until the interval flow emits, auto refresh runs with a 30-minute interval.
    val refreshInterval by viewModel.refreshInterval()
        .collectAsStateWithLifecycle(30.toDuration(DurationUnit.MINUTES))
    val coroutineScope = rememberCoroutineScope()

    val webViewState = rememberCmsWebViewState(contentState.resource, viewModel.locale)
    // The reload runs in the composition scope, so a pending reload is cancelled once this screen
    // leaves composition.
    AutoRefreshEffect(refreshInterval, isAutoRefreshEnabled, viewModel.clock, null) {
        coroutineScope.launch { webViewState.reload() }
    }

    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()

    // The launcher is registered during composition, and its result is routed back to the view
    // model.
    val permissionLauncher = rememberLauncherForActivityResult(b0_2(4)) { result ->
        viewModel.onPermissionResult(result)
    }
    val playerState = rememberPlayerState(viewModel.assets, viewModel.playerIntegrationConfig, true)
    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()
    HandleTopLevelRoute(mainViewModel, webViewState)

    // Page-view and event tracking run in coroutines on the composition scope, so tracking calls
    // that have not finished are cancelled when the screen leaves composition.
    CmsWebContent(
        contentState.hasTitleBar,
        navHostController.currentBackStackEntry?.navLevel1,
        viewModel.webViewCache,
        appInfo(contentState),
        webViewState,
        viewModel.environment.cmsHost,
        toSrfUrnResource(contentState.resource),
        playerState,
        mediaSession,
        { link -> navHostController.navigateToLink(link, contentState) },
        { link, title -> navHostController.navigateToArticle(link, title, contentState) },
        { url, title -> viewModel.share(context, url, title) },
        { event -> coroutineScope.launch { trackingService.trackPageView(event) } },
        { event -> coroutineScope.launch { trackingService.trackEvent(event) } },
        viewModel::onSerializationError,
        viewModel.networkQuality,
        authenticationState,
        onRequestAuthentication,
        { event -> coroutineScope.launch { viewModel.onBridgeEvent(event) } },
        { viewModel.requestPermission(permissionLauncher) },
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .displayCutoutPadding(),
        isPullToRefreshEnabled = contentState.isPullToRefreshEnabled,
    ) {
        // Receives the online flag and shared scope so the fallback can track and act the same way
        // as the page.
        CmsWebContentFallback(contentState, isOnline, coroutineScope, trackingService, context)
    }
}
