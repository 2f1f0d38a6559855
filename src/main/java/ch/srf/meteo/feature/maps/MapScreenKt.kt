/*
 * Renders the map screen by collecting the map view model's page, app info, auth token and reload
 * interval, plus the main view model's network status and media session, then handing them all to
 * CmsWebContent. Nothing is drawn until the page flow emits a non-null value. From then on, a
 * launched effect reloads the web view after each interval. Link callbacks route through
 * navigateToCmsContent, and tracking callbacks run on a scope tied to the composition.
 */
@file:JvmName("MapScreenKt")

package ch.srf.meteo.feature.maps

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import ch.srf.android.location.Connect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.webview.openDestination
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsWebContent
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors

import kotlin.time.Duration.Companion.minutes

/**
 * Hosts the map as CMS web content (the map detail route), feeding it the signed-in credentials,
 * the location permission, periodic reloads and the navigation callbacks. MapViewModel's state is
 * the CMS page to load (mapTeasers), shown by CmsWebContent (through MeteoCmsWebContent).
 */
@Composable
internal fun MapScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: (String) -> Unit,
    mapViewModel: MapViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current
    val locationState = rememberLocationPermissionsState()
    // Runs on every recomposition, handing the remembered permission state to the view model's
    // location permission.
    mapViewModel.locationPermission.Connect(locationState)

    val cmsState by mapViewModel.mapTeasers.collectAsStateWithLifecycle()
    val appInfo by mapViewModel.appInfoState.collectAsStateWithLifecycle()
    val tokenResult by mapViewModel.authState.collectAsStateWithLifecycle()
    // Until the setting emits an interval, refreshes fall back to every 30 minutes.
    val refreshInterval by mapViewModel.autoReloadTimeout().collectAsStateWithLifecycle(30.minutes)
    val isOnline by mainViewModel.networkStatus.collectAsStateWithLifecycle()
    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()
    val videoPlayerState = rememberPlayerState(mapViewModel.videoPlayer, mapViewModel.videoPlaybackSettingsManager, true)

    val coroutineScope = rememberCoroutineScope()
    // Returns before any web view state or reload effect is created, so the screen stays empty
    // until mapTeasers emits a non-null page.
    val state = cmsState ?: return
    val resource = state.webViewResource
    // Used as a key of the reload effect below, so a new web view state restarts the reload timer.
    val webViewState = rememberCmsWebViewState(resource, mapViewModel.srfEnvironment)

    // Reloads the web content periodically; leaving the screen cancels a pending reload.
    LaunchedEffect(webViewState, refreshInterval) {
        // Loops until the effect is cancelled; a new refreshInterval restarts it, so a change from
        // the 30-minute fallback to 10 minutes drops the pending wait and reloads 10 minutes after
        // the change.
        while (true) {
            delay(refreshInterval)
            webViewState.reload()
        }
    }

    // A bare urn link opens as a non-modal web view without a title, and a titled link opens as a
    // modal with the title's value. Other URIs go to the context. Page views and events are sent
    // on the composition's scope, so unfinished sends are cancelled when the screen leaves.
    CmsWebContent(
        state.hasTitleBar(),
        navController.currentDestination?.navLevel(),
        mapViewModel.webViewCache,
        appInfo,
        webViewState,
        resource.urn,
        videoPlayerState,
        mediaSession,
        { urn -> navigateToCmsContent(navController, urn, null, resource.variant, false) },
        { urn, title -> navigateToCmsContent(navController, urn, title.value, resource.variant, true) },
        { uri -> context.openDestination(uri) },
        { event -> coroutineScope.launch { trackingService.sendPageView(event) } },
        { event -> coroutineScope.launch { trackingService.sendEvent(event) } },
        mapViewModel.reporter,
        tokenResult,
        onRequestAuthentication,
        Modifier.background(LocalAppColors.current.background),
        isOnline = isOnline,
        title = state.title,
    )
}

/**
 * MapScreen calls this with isModal false for untitled links and true for titled ones, reusing the
 * page resource's variant for both.
 */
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
