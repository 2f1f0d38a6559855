/*
 * Composable screen that shows CMS web content once its view model reports a loaded CmsContent,
 * and wires navigation, link opening, tracking and authentication into CmsWebContent. It collects
 * the content and authentication flows with lifecycle awareness and builds web view and player
 * state for the loaded resource. Landing pages are routed back through navigateToWebView with the
 * same variant. While loading or after an error it renders nothing.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.openDestination
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToUrn
import ch.srf.meteo.navigation.navigateToWebView
import kotlinx.coroutines.launch

@Composable
internal fun CmsWebContentByWeblink(
    onRequestAuthentication: (String) -> Unit,
    mainViewModel: MainViewModel,
    viewModel: CmsWebContentViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current
    // Both states are read on each recomposition, so a new content or authentication value re-runs
    // this function and rebuilds the CmsWebContent call.
    val cmsContentState = viewModel.cmsContentState.collectAsStateWithLifecycle()
    val authenticationState = viewModel.authenticationState.collectAsStateWithLifecycle()
    // The page-view and event callbacks launch their tracking calls in this scope, which is
    // cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()
    when (val contentState = cmsContentState.value) {
        is CmsContent -> {
            val srfWebViewState = rememberCmsWebViewState(contentState.cmsResource, viewModel.environment)
            val playerState = rememberPlayerState(
                viewModel.videoPlayer,
                viewModel.videoPlaybackSettingsManager,
                true,
            )
            val mediaController = mainViewModel.mediaController.collectAsStateWithLifecycle()
            // Null when the nav controller has no current destination; the nullable level is
            // passed on as is.
            val level = navController.currentDestination?.navLevel()
            // Landing pages opened from here reuse the current resource's variant, unwrap the
            // title from its value and pass false as the last navigateToWebView argument.
            CmsWebContent(
                hasTitleBar = contentState.hasTitleBar(),
                navLevel = level,
                webViewCache = viewModel.webViewCache,
                appInfo = contentState.appInfo,
                webViewState = srfWebViewState,
                urn = contentState.cmsResource.urn,
                playerState = playerState,
                mediaSession = mediaController.value,
                onOpenArticle = { urn -> navController.navigateToUrn(urn) },
                onOpenLandingPage = { urn, title -> navigateToWebView(navController, urn, title.value, contentState.cmsResource.variant, false) },
                onOpenLink = { uri -> context.openDestination(uri) },
                onPageView = { event -> scope.launch { sendPageViewByWeblink(trackingService, event) } },
                onTrackingEvent = { event -> scope.launch { sendEventByWeblink(trackingService, event) } },
                reporter = viewModel.reporter,
                authenticationState = authenticationState.value,
                onRequestAuthentication = onRequestAuthentication,
                title = contentState.title,
            )
        }

        is CmsLoading, is CmsContentError -> Unit
    }
}
