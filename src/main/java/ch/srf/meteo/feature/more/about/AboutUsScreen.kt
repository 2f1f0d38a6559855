/*
 * A Compose screen that shows the about page as CMS web content, fed by the view model's content,
 * connectivity, reload timeout and authentication flows. Web view events for logout and profile
 * are collected in an effect keyed on the web view state. Navigation, links and tracking reach
 * CmsWebContent as callbacks. Returning from the profile activity triggers an access token sync in
 * the view model's scope.
 */
package ch.srf.meteo.feature.more.about

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope

import autoreload.AutoReloadEffect
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsContent
import ch.srf.meteo.feature.cmswebcontent.CmsWebContent
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.meteo.navigation.BottomNavigationReselection
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

/**
 * mainViewModel provides the shared media session and bottom-navigation reselection;
 * onRequestAuthentication is passed straight to CmsWebContent.
 */
@Composable
internal fun AboutUsScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    viewModel: AboutUsViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current

    val webContentLoadingState by viewModel.webContentState.collectAsStateWithLifecycle()
    // The about page's state is always loading or loaded (AboutUsContentMapper), both a content source.
    val contentSource = rememberUpdatedState(webContentLoadingState as WebContentSource)
    val isOnline by viewModel.connectivityState.collectAsStateWithLifecycle()
    // Until the timeout flow emits, auto reload works with 30 minutes.
    val autoReloadTimeout by viewModel.autoReloadTimeout().collectAsStateWithLifecycle(
        initialValue = 30.toDuration(DurationUnit.MINUTES),
    )
    val coroutineScope = rememberCoroutineScope()
    // The web view state is built from the resource at that point; every state the view model
    // produces carries the same Cms resource.
    val webViewState = rememberCmsWebViewState(
        contentSource.value.resource,
        viewModel.srfEnvironment,
    )
    // Reloads the web view when autoReloadTimeout elapses, timed with the view model's clock and
    // given the online status. The reload is launched in the composition scope, so it is cancelled
    // once the screen leaves composition.
    AutoReloadEffect(
        autoReloadTimeout,
        isOnline,
        viewModel.clock,
        null,
    ) {
        coroutineScope.launch { webViewState.reload() }
    }
    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()
    // Whatever the profile activity returns, tokens are synced in viewModelScope, so the sync is
    // not cut short when this composition ends.
    val profileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.viewModelScope.launch { viewModel.synchronizeAccessTokens() }
    }

    val playerState = rememberPlayerState(
        viewModel.videoPlayer,
        viewModel.videoPlaybackSettingsManager,
        true,
    )
    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()
    // Reselecting the bottom tab is handled with the main view model and this web view state.
    BottomNavigationReselection(mainViewModel, webViewState)
    // Read on each recomposition. It is null when the controller has no current destination.
    val initialMeteoNavLevel1 = navController.currentDestination?.navLevel()

    // CmsWebContent takes no logout or profile handlers: the page's requests for them are
    // answered here, from the same web view events.
    val logoutHandler = remember(coroutineScope, viewModel) { AboutUsActionHandler(coroutineScope, viewModel, 0) }
    // Collection restarts only if a new web view state object is created. Events other than logout
    // and profile are ignored here.
    LaunchedEffect(webViewState) {
        webViewState.event.collect { event ->
            when (event) {
                is WebViewEvent.RequestLogout -> logoutHandler(event.clientIds)
                is WebViewEvent.OpenProfile -> viewModel.openProfile(profileLauncher)
                else -> Unit
            }
        }
    }
    // Remembered per context and view model, so every link uses the same handler instance.
    val linkHandler = remember(context, viewModel) { AboutUsLinkHandler(context, viewModel) }

    // contentSource is read through value on each recomposition, so the title bar and URN follow
    // the latest state. appInfo is null until the state is a CmsContent. Page views and events are
    // sent in coroutines from the composition scope.
    CmsWebContent(
        contentSource.value.hasTitleBar(),
        initialMeteoNavLevel1,
        viewModel.webViewCache,
        (webContentLoadingState as? CmsContent)?.appInfo,
        webViewState,
        (contentSource.value.resource as WebViewResource.Cms).urn,
        playerState,
        mediaSession,
        remember(navController) { AboutUsActionHandler(navController, contentSource, 1) },
        remember(navController) { AboutUsLandingPageHandler(navController, contentSource) },
        // The link opens, then the event is logged (AboutUsLinkHandler).
        { uri -> linkHandler(WebViewEvent.OpenLink(uri), null) },
        { page -> coroutineScope.launch { trackingService.sendPageView(page) } },
        { event -> coroutineScope.launch { trackingService.sendEvent(event) } },
        viewModel.reporter,
        authenticationState,
        onRequestAuthentication,
        isOnline = isOnline,
    )
}
