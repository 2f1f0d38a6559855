package ch.srf.meteo.feature.more.about

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope

import autoreload.AutoReloadEffect
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsWebContent
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentPlaceholder
import ch.srf.meteo.feature.cmswebcontent.toAppInfo
import ch.srf.meteo.feature.cmswebcontent.toSrfUrn
import ch.srf.meteo.navigation.HandleMainNavigation
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navigateToCms
import ch.srf.meteo.navigation.toMeteoNavLevel1

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

@Composable
fun AboutUsScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    viewModel: AboutUsViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current

    val webContentLoadingState by viewModel.webContentState.collectAsStateWithLifecycle()
    val isOnline by viewModel.connectivityState.collectAsStateWithLifecycle()
    // Until the timeout flow emits, auto-reload runs with 30 minutes, so the effect always has a
    // timeout from the first composition.
    val autoReloadTimeout by viewModel.autoReloadTimeout().collectAsStateWithLifecycle(
        initialValue = 30.toDuration(DurationUnit.MINUTES),
    )
    val coroutineScope = rememberCoroutineScope()
    val webViewState = rememberCmsWebViewState(
        webContentLoadingState.urn,
        viewModel.srfEnvironment,
    )
    // Reloads the web view when the timeout elapses while online. The reload runs in the
    // composition's scope, so it is cancelled once the screen leaves composition.
    AutoReloadEffect(
        autoReloadTimeout,
        isOnline,
        viewModel.clock,
        null,
    ) {
        coroutineScope.launch { webViewState.reload() }
    }
    val authenticationState by viewModel.authenticationState.collectAsStateWithLifecycle()
    // The activity result is ignored. Tokens are synced whenever the profile screen returns. The
    // sync runs in the view model's scope, so it outlives this composition.
    val profileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.viewModelScope.launch { viewModel.synchronizeAccessTokens() }
    }

    val playerState = rememberPlayerState(
        viewModel.videoPlayer,
        viewModel.videoPlaybackSettingsManager,
        true,
    )
    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()
    HandleMainNavigation(mainViewModel, webViewState)
    // Null when the nav controller has no current destination. Read again on every recomposition.
    val initialMeteoNavLevel1 = navController.currentDestination?.toMeteoNavLevel1()

    CmsWebContent(
        webContentLoadingState.ready,
        initialMeteoNavLevel1,
        viewModel.webViewCache,
        webContentLoadingState.toAppInfo(),
        webViewState,
        viewModel.configRepository.getCmsHost(),
        webContentLoadingState.urn.toSrfUrn(),
        playerState,
        mediaSession,
        { urn -> navController.navigateToCms(urn, webContentLoadingState) },
        { urn, title -> navController.navigateToCms(urn, title, webContentLoadingState) },
        { url, title ->
            viewModel.logOpenLinkEvent(title, url)
            // The event is logged before the URL is handed to whichever app handles ACTION_VIEW.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        },
        { page -> coroutineScope.launch { trackingService.trackPageView(page) } },
        { event -> coroutineScope.launch { trackingService.trackEvent(event) } },
        viewModel::onSerializationError,
        viewModel.reporter,
        authenticationState,
        onRequestAuthentication,
        { _ -> coroutineScope.launch { viewModel.logout() } },
        { profileLauncher.launch(viewModel.openProfile()) },
        noHeader = webContentLoadingState.noHeader,
    ) {
        // Built from the same loading state as the content above, so both show the same urn and
        // readiness.
        CmsWebContentPlaceholder(webContentLoadingState)
    }
}
