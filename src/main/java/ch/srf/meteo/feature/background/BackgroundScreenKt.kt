/*
 * Shows the configured background CMS page in a web view and wires it to the background view
 * model. State flows for UI state, network status, auto-reload timeout and authentication are
 * collected with the lifecycle, and a web view state is built from the state's URN and host. The
 * web view is reloaded when AutoReloadEffect fires. Logout and profile requests from the page are
 * answered in a LaunchedEffect; everything else, with the player, media session and handlers, goes
 * to CmsWebContent.
 */
@file:JvmName("BackgroundScreenKt")

package ch.srf.meteo.feature.background

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import ch.srf.meteo.feature.cmswebcontent.CmsWebContent
import ch.srf.meteo.navigation.BottomNavigationReselection
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch

@Composable
internal fun BackgroundScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    viewModel: BackgroundViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val service = LocalTrackingService.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val networkStatus by viewModel.networkStatus.collectAsStateWithLifecycle()
    // 30 minutes is only the value used until the timeout flow emits for the first time.
    val autoReloadTimeout by viewModel.autoReloadTimeout().collectAsStateWithLifecycle(initialValue = 30.minutes)

    val scope = rememberCoroutineScope()

    // LoadingState and ContentState both take urn and host from the same appConfig values, so the
    // resource passed here is the same before and after the app info loads.
    val webViewState =
        rememberCmsWebViewState(
            WebViewResource.Cms(
                uiState.urn,
                uiState.host,
            ),
            viewModel.environment,
        )

    AutoReloadEffect(autoReloadTimeout, networkStatus, viewModel.clock, null) {
        // The reload runs in the composition's coroutine scope, so a pending reload is cancelled
        // when this screen leaves composition.
        scope.launch { webViewState.reload() }
    }

    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()

    val profileLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Tokens are synchronized whatever result the profile activity returns. This runs in
            // viewModelScope, not in the composition scope, so it can still finish if the screen
            // leaves composition meanwhile.
            viewModel.viewModelScope.launch { viewModel.synchronizeAccessTokens() }
        }

    val playerState =
        rememberPlayerState(
            viewModel.videoPlayer,
            viewModel.videoPlaybackSettingsManager,
            true,
        )

    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()

    BottomNavigationReselection(mainViewModel, webViewState)

    // This is null when the controller has no current destination.
    val currentEntry = navController.currentDestination?.navLevel()

    // remember keeps the same instances across recompositions, so CmsWebContent gets stable
    // arguments while the keys are unchanged.
    val navigator =
        remember(navController) {
            BackgroundActionHandler(navController, 1)
        }

    val openLandingPage =
        remember(navController) {
            LandingPageNavigator(navController)
        }

    val openLinkHandler =
        remember(context, viewModel) {
            OpenLinkHandler(context, viewModel)
        }

    val logout = remember(scope, viewModel) { BackgroundEventHandler(scope, viewModel, 2) }

    // CmsWebContent takes no logout or profile handlers: the page's requests for them are
    // answered here, from the same web view events.
    LaunchedEffect(webViewState) {
        // Keyed on webViewState, so the collection restarts only if a new state instance is
        // remembered. Events other than logout and open-profile are ignored here.
        webViewState.event.collect { event ->
            when (event) {
                is WebViewEvent.RequestLogout -> logout(event.clientIds)
                is WebViewEvent.OpenProfile -> viewModel.openProfile(profileLauncher)
                else -> Unit
            }
        }
    }

    // appInfo is null while uiState is still a LoadingState. The background tab has no top bar.
    CmsWebContent(
        false,
        currentEntry,
        viewModel.webViewCache,
        (uiState as? ContentState)?.appInfo,
        webViewState,
        uiState.urn,
        playerState,
        mediaSession,
        navigator,
        openLandingPage,
        { uri -> openLinkHandler(WebViewEvent.OpenLink(uri), null) },
        remember(scope, service) { BackgroundEventHandler(scope, service, 0) },
        remember(scope, service) { BackgroundEventHandler(scope, service, 1) },
        viewModel.reporter,
        authenticationState,
        onRequestAuthentication,
        isOnline = uiState.isOnline,
    )
}
