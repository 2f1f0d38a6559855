package ch.srf.meteo.feature.background

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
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
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.cmswebcontent.MeteoCmsWebContent
import ch.srf.meteo.navigation.AppSettingsOpener
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToTab
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch

/**
 * Shows the CMS web content for the URN and host in uiState. The page reloads itself on a timer
 * and forwards tracking, link, profile and login events.
 */
@Composable
fun BackgroundScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: ConnectionCallback,
    viewModel: BackgroundViewModel = hiltViewModel(),
) {
    val navController = AppSettingsOpener.current
    val service = LocalTrackingService.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val networkStatus by viewModel.networkStatus.collectAsStateWithLifecycle()
    // Until the timeout flow first emits, the auto-reload interval is 30 minutes.
    val autoReloadTimeout by viewModel.autoReloadTimeout().collectAsStateWithLifecycle(initialValue = 30.minutes)

    val scope = rememberCoroutineScope()

    // LoadingState and ContentState carry the same URN and host, so the web view can be built
    // before the app info arrives.
    val webViewState =
        rememberCmsWebViewState(
            WebViewResource.Cms(
                uiState.urn,
                uiState.host,
            ),
            viewModel.environment,
        )

    AutoReloadEffect(autoReloadTimeout, networkStatus, viewModel.clock, null) {
        // reload suspends, so it runs in the composition scope. The job is cancelled when the
        // screen leaves composition.
        scope.launch { webViewState.reload() }
    }

    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()

    val profileLauncher =
        rememberLauncherForActivityResult(androidx.fragment.app.b0_2(4)) {
            // This runs in viewModelScope, not the composition scope, so the token sync still
            // finishes if the screen is disposed after the profile activity returns.
            viewModel.viewModelScope.launch { viewModel.synchronizeAccessTokens() }
        }

    val playerState =
        rememberPlayerState(
            viewModel.videoPlayer,
            viewModel.videoPlaybackSettingsManager,
            true,
        )

    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()

    navigateToTab(mainViewModel, webViewState)

    val currentEntry = navController.currentBackStackEntry?.navLevel()

    // remember keeps the same instances across recompositions, so MeteoCmsWebContent gets stable
    // arguments while the keys are unchanged.
    val onSerializationError =
        remember(viewModel) {
            viewModel::onSerializationError
        }

    val navigator =
        remember(navController) {
            BackgroundEventHandler(navController)
        }

    val openProfile =
        remember(navController) {
            LandingPageNavigator(navController)
        }

    val openLinkHandler =
        remember(context, viewModel) {
            OpenLinkHandler(context, viewModel)
        }

    // appInfo is null while uiState is still a LoadingState.
    MeteoCmsWebContent(
        uiState.isOnline,
        currentEntry,
        viewModel.webViewCache,
        (uiState as? ContentState)?.appInfo,
        webViewState,
        uiState.host,
        uiState.urn,
        playerState,
        mediaSession,
        navigator,
        openProfile,
        openLinkHandler,
        { event -> scope.launch { service.trackPageView(event) } },
        { event -> scope.launch { service.trackEvent(event) } },
        onSerializationError,
        viewModel.reporter,
        authenticationState,
        onRequestAuthentication,
        { scope.launch { viewModel.logout() } },
        { profileLauncher.launch(viewModel.openProfile()) },
    ) {}
}
