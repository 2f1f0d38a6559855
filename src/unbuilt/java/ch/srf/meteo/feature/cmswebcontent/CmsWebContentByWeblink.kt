package ch.srf.meteo.feature.cmswebcontent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.b0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.BindWebViewState
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.toMeteoNavLevel1
import org.koin.androidx.compose.koinViewModel

@Composable
fun CmsWebContentByWeblink(
    onRequestAuthentication: (List<MeteoAuthenticationItem>) -> Unit,
    mainViewModel: MainViewModel,
    viewModel: CmsWebContentByWeblinkViewModel = koinViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so the screen keeps the last value
    // it saw.
    val cmsContentState = viewModel.cmsContentState.collectAsStateWithLifecycle()
    val authenticationState = viewModel.authenticationState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The result handler is remembered per viewModel, so recomposition does not hand the launcher
    // a new handler.
    val launcher = rememberLauncherForActivityResult(
        b0_2(4),
        remember(viewModel) { ActivityResultHandler(viewModel, 0) },
    )
    // Loading and error states render nothing here. Only CmsContent shows the web content.
    when (val contentState = cmsContentState.value) {
        is CmsContent -> {
            val srfWebViewState = rememberCmsWebViewState(contentState.webViewResource, viewModel.environment)
            val playerState = rememberPlayerState(
                viewModel.videoPlayer,
                viewModel.videoPlaybackSettingsManager,
                true,
            )
            val mediaController = mainViewModel.mediaController.collectAsStateWithLifecycle()
            BindWebViewState(mainViewModel, srfWebViewState)
            // This is null when the controller has no current destination.
            val level = navController.currentDestination?.toMeteoNavLevel1()
            val onSerializationError = remember(viewModel) { viewModel::onSerializationError }
            // The callback is keyed on contentState because it captures that state. New content
            // rebuilds it, so navigation gets the current web view variant and pull-to-refresh
            // flag.
            val onSrfUrnClick = remember(navController, contentState) {
                CmsWebContentCallback(navController, contentState, 2)
            }
            val onLandingPageClick = remember(navController, contentState) {
                WebContentOpener(navController, contentState)
            }
            val onLinkClick = remember(context, viewModel) { CmsWebContentLinkHandler(context, viewModel, 0) }
            val onTrackPageView = remember(scope, trackingService) { TrackingCallback(scope, trackingService, 0) }
            val onTrackEvent = remember(scope, trackingService) { TrackingCallback(scope, trackingService, 1) }
            // Updates launch in the composition scope and are cancelled when this composable
            // leaves.
            val onAuthenticationItemsChanged = remember(scope, viewModel) {
                CmsWebContentCallback(scope, viewModel, 0)
            }
            // The action is keyed on the launcher, so it never keeps a launcher from an earlier
            // registration.
            val onLaunch = remember(viewModel, launcher) { LauncherAction(viewModel, launcher, 1) }
            MeteoCmsWebContent(
                isRefreshing = contentState.isRefreshing,
                level = level,
                webViewCache = viewModel.webViewCache,
                appInfo = contentState.appInfo,
                srfWebViewState = srfWebViewState,
                cmsHost = viewModel.config.cmsHost,
                urn = contentState.webViewResource.urn,
                playerState = playerState,
                mediaController = mediaController.value,
                onSrfUrnClick = onSrfUrnClick,
                onLandingPageClick = onLandingPageClick,
                onLinkClick = onLinkClick,
                onTrackPageView = onTrackPageView,
                onTrackEvent = onTrackEvent,
                onSerializationError = onSerializationError,
                networkClient = viewModel.networkClient,
                authenticationState = authenticationState.value,
                onRequestAuthentication = onRequestAuthentication,
                onAuthenticationItemsChanged = onAuthenticationItemsChanged,
                onLaunch = onLaunch,
                isPullToRefreshEnabled = contentState.isPullToRefreshEnabled,
                actions = ShareActionContent(contentState, scope, context, trackingService, 1),
            )
        }

        is CmsContentLoading, is CmsContentError -> Unit
    }
}
