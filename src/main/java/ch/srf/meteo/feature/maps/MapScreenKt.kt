@file:JvmName("MapScreenKt")

package ch.srf.meteo.feature.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import ch.srf.android.location.Connect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.android.webview.SrfWebView
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.cache as LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToWebView
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors

import kotlin.time.Duration.Companion.minutes

/**
 * Hosts the map as CMS web content (the map detail route), feeding it the signed-in credentials,
 * the location permission and periodic reloads. Mended to the tree's MapViewModel: its state is
 * the CMS page still to load (mapTeasers), shown by the web view itself; the composite
 * MeteoCmsWebContent of the other version (part teaser-web) is not in the build.
 */
@Composable
internal fun MapScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    mapViewModel: MapViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val locationState = rememberLocationPermissionsState()
    mapViewModel.locationPermission.Connect(locationState)

    val cmsState by mapViewModel.mapTeasers.collectAsStateWithLifecycle()
    val appInfo by mapViewModel.appInfoState.collectAsStateWithLifecycle()
    val tokenResult by mapViewModel.authState.collectAsStateWithLifecycle()
    // Until the setting emits an interval, refreshes fall back to every 30 minutes.
    val refreshInterval by mapViewModel.autoReloadTimeout().collectAsStateWithLifecycle(30.minutes)
    val isOnline by mainViewModel.networkStatus.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()
    CollectTracking(
        contentId = MeteoContentId.MAPS,
        level1 = navController.currentDestination?.navLevel(),
        onPageView = remember(coroutineScope, trackingService) { { pageView -> coroutineScope.launch { trackingService.sendPageView(pageView) } } },
        onEvent = remember(coroutineScope, trackingService) { { event -> coroutineScope.launch { trackingService.sendEvent(event) } } },
    )

    val state = cmsState ?: return
    val webViewState = rememberCmsWebViewState(state.webViewResource, mapViewModel.srfEnvironment)

    // Reloads the web content periodically; leaving the screen cancels a pending reload.
    LaunchedEffect(webViewState, refreshInterval) {
        while (true) {
            delay(refreshInterval)
            webViewState.reload()
        }
    }

    Column(Modifier.background(LocalAppColors.current.background)) {
        AnimatedNoInternetBanner(!isOnline)
        appInfo?.let { info ->
            SrfWebView(
                state = webViewState,
                info = info,
                modifier = Modifier.fillMaxSize().testTag("map_detail_web_view"),
                cache = mapViewModel.webViewCache,
                pullToRefreshEnabled = state.isPullToRefresh,
                authenticationItems = (tokenResult as? AuthenticationState.Ready)?.authenticationItems.orEmpty(),
            )
        }
    }
}

fun navigateToCmsContent(
    navController: NavController,
    urn: UrnResource.Srf,
    title: String?,
    variant: WebViewVariant,
    isModal: Boolean,
) {
    // The tree's web view navigation takes the same arguments (light variant from the variant).
    navigateToWebView(navController, urn, title, variant, isModal)
}
