package ch.srf.meteo.feature.maps

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.b0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import autorefresh.AutoRefreshEffect
import ch.srf.android.location.LocationPermissionEffect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.network.UrnResource
import ch.srf.android.player.rememberPlayerState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.util.ifThen
import ch.srf.android.webview.Location
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.ConnectionCallback
import ch.srf.android.webview.rememberCmsWebViewState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.cmswebcontent.CmsContent
import ch.srf.meteo.feature.cmswebcontent.CmsContentSource
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import ch.srf.meteo.feature.cmswebcontent.MeteoCmsWebContent
import ch.srf.meteo.feature.cmswebcontent.toAppInfo
import ch.srf.meteo.feature.cmswebcontent.urnOf
import ch.srf.meteo.navigation.CmsDetailRoute
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.WebViewBackHandler
import ch.srf.meteo.navigation.toNavLevel1
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.maplibre.android.geometry.LatLng
import theme.LocalAppColors
import windowsize.LocalWindowSizeClass
import windowsize.isWideLayout

import kotlin.time.Duration.Companion.minutes

/**
 * Hosts the map as CMS web content, feeding it location, favorites, auth token and navigation
 * callbacks.
 */
@Composable
fun MapScreen(
    mainViewModel: MainViewModel,
    onRequestAuthentication: ConnectionCallback,
    mapViewModel: MapViewModel = koinViewModel(),
) {

    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current
    val locationState = rememberLocationPermissionsState()
    LocationPermissionEffect(mapViewModel.locationProvider, locationState)

    val cmsState by mapViewModel.cmsState.collectAsStateWithLifecycle()

    val autoRefreshEnabled by mapViewModel.autoRefreshEnabled.collectAsStateWithLifecycle()
    // Favorites stay hidden until the setting first emits.
    val showFavorites by mapViewModel.showFavorites.collectAsStateWithLifecycle(false)
    // Until the view model emits an interval, refreshes fall back to every 30 minutes.
    val refreshInterval by mapViewModel.refreshInterval().collectAsStateWithLifecycle(30.minutes)

    val coroutineScope = rememberCoroutineScope()

    val webViewState = rememberCmsWebViewState(
        cmsState.resource,
        mapViewModel.srfEnvironment,
    )

    // Reloads the web content periodically while auto refresh is enabled
    AutoRefreshEffect(refreshInterval, autoRefreshEnabled, mapViewModel.clock, null) {
        // Runs in the composition scope, so a pending reload is cancelled when the screen leaves
        // composition.
        coroutineScope.launch { webViewState.reload() }
    }

    val tokenResult by mapViewModel.authState.collectAsStateWithLifecycle()

    // The activity result is ignored; the view model is only told that the settings screen
    // returned.
    val locationSettingsLauncher = rememberLauncherForActivityResult(b0_2(4)) {
        mapViewModel.onLocationSettingsResult()
    }

    val videoPlayerState = rememberPlayerState(
        mapViewModel.videoPlayer,
        mapViewModel.videoPlaybackSettingsManager,
        true,
    )

    val mediaSession by mainViewModel.mediaSession.collectAsStateWithLifecycle()
    WebViewBackHandler(mainViewModel, webViewState)

    val isCompact = !isWideLayout(LocalWindowSizeClass.current)
    // Null while the back stack has no current entry.
    val navLevel = navController.currentBackStackEntry?.toNavLevel1()

    // A location is passed only once content has loaded and the point lies inside
    // switzerlandBounds; otherwise it is null.
    val currentLocation = when (val state = cmsState) {
        is CmsLoading, is CmsContentSource -> null
        is CmsContent -> {
            val currentLocation = state.currentLocation
            if (currentLocation != null && switzerlandBounds.contains(
                    LatLng(
                        currentLocation.latitude,
                        currentLocation.longitude
                    )
                )
            ) {
                Location("", currentLocation.latitude, currentLocation.longitude)
            } else {
                null
            }
        }
    }

    // Null while content has not loaded, but an empty set when favorites are switched off. Equal
    // locations collapse into one through toSet.
    val favoriteLocations = if (showFavorites) {
        (cmsState as? CmsContent)?.favorites?.map { favoriteUiModel ->
            Location(favoriteUiModel.name, favoriteUiModel.coordinates.latitude, favoriteUiModel.coordinates.longitude)
        }?.toSet()
    } else {
        setOf()
    }

    // The extra modifier applies only in the compact, non-wide layout.
    val modifier = Modifier
        .background(LocalAppColors.current.background)
        .ifThen(isCompact, Modifier.v())

    val cmsUrn = urnOf(cmsState.resource)
    val cmsHost = mapViewModel.cmsHostConfig.cmsHost

    // Both navigation callbacks use the current resource's variant: the first opens a non-modal
    // detail without a title, the second a modal one with the given title.
    MeteoCmsWebContent(
        cmsState.isLoading,
        navLevel,
        mapViewModel.webViewCache,
        cmsState.toAppInfo(),
        webViewState,
        cmsHost,
        cmsUrn,
        videoPlayerState,
        mediaSession,
        { urn -> navigateToCmsContent(navController, urn, null, cmsState.resource.variant, false) },
        { urn, title -> navigateToCmsContent(navController, urn, title, cmsState.resource.variant, true) },
        { url, _ -> mapViewModel.openUrl(context, url) },
        { event -> coroutineScope.launch { trackingService.trackPageView(event) } },
        { event -> coroutineScope.launch { trackingService.trackEvent(event) } },
        mapViewModel::onSerializationError,
        mapViewModel.networkObserver,
        tokenResult,
        onRequestAuthentication,
        { action -> coroutineScope.launch { mapViewModel.onTeaserClick(action) } },
        { locationSettingsLauncher.launch(mapViewModel.locationSettingsIntent()) },
        modifier,
        currentLocation,
        favoriteLocations,
        cmsState.hasError,
    ) {
        MapScreenOverlay(cmsState)
    }
}

fun navigateToCmsContent(
    navController: NavController,
    urn: UrnResource.Srf,
    title: String?,
    variant: WebViewVariant,
    isModal: Boolean,
) {
    // Any variant other than Light is sent as not light.
    val isLight = variant == WebViewVariant.Light
    navController.navigate(CmsDetailRoute(urn.toString(), title, isLight, isModal))
}
