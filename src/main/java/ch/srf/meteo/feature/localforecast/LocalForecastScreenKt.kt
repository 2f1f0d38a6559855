/*
 * Entry point of the local forecast screen. It reads the navigation controller, tracking service
 * and context from composition locals, and registers page-view and event tracking. It also handles
 * system back, collects the view model's uiState and provides a map style URL derived from the CMS
 * host. Then it draws LocalForecastContent. System back and the top bar's up button run the same
 * steps in the same order: onBackClosed with showInAppRatingDialog, then popBackStack on the main
 * thread. BottomSheet turns a LocalForecastEvent into either the favourite-added sheet or the
 * favourite settings sheet.
 */
@file:JvmName("LocalForecastScreenKt")

package ch.srf.meteo.feature.localforecast

import app.util3.AddedFavoriteBottomSheet
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.map.LocalMapStyleUrl
import ch.srf.meteo.feature.common.map.getMapStyleUrl
import ch.srf.meteo.feature.favorites.FavoriteSettingsContent
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId
import favoritesettings.favoriteSettingsBottomSheet
import app.weather.PushInfo
import androidx.hilt.navigation.compose.hiltViewModel
import app.weather.LocationId

@Composable
fun LocalForecastScreen(
    showInAppRatingDialog: () -> Unit,
    pushPermissionState: PushPermissionsState,
    mainViewModel: MainViewModel,
    viewModel: LocalForecastViewModel = hiltViewModel()
) {
    val navController = LocalNavController.current
    
    val trackingService = LocalTrackingService.current
    
    val context = LocalContext.current
    
    val scope = rememberCoroutineScope()
    
    val backStackEntry = navController.currentBackStackEntry
    // currentRoute is the navigation level of the current destination, and null when there is no
    // back stack entry. It is passed to tracking as level1.
    val currentRoute = backStackEntry?.let { it.let { entry ->
        entry.destination.navLevel()
    } }
    
    CollectTracking(
        contentId = MeteoContentId.LOCAL_FORECAST,
        level1 = currentRoute,
        onPageView = { TrackingCallback(scope, trackingService)(it as PageView.Native) },
        onEvent = TrackingEventCallback(scope, trackingService)
    )
    
    // System back goes through the same rating step as the up button, because onBackClick below
    // receives the same showInAppRatingDialog.
    BackHandler(
        onBack = {
            scope.launch {
                onBackClosed(trackingService, viewModel, showInAppRatingDialog)
                // NavController is called on the main thread.
                withContext(Dispatchers.Main) { navController.popBackStack() }
            }
        }
    )
    
    // Collection stops while the lifecycle is below STARTED. Because the view model uses
    // WhileSubscribed(5_000), its upstream flows stop five seconds later.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    val cmsHost = viewModel.configSource.cmsHost
    // The map style URL is derived from the CMS host. All map composables below read it through
    // LocalMapStyleUrl.
    val mapStyleUrl = getMapStyleUrl(cmsHost)
    
    CompositionLocalProvider(
        LocalMapStyleUrl provides mapStyleUrl
    ) {
        LocalForecastContent(
            mainViewModel = mainViewModel,
            coroutineScope = scope,
            trackingService = trackingService,
            viewModel = viewModel,
            onBackClick = showInAppRatingDialog,
            navController = navController,
            context = context,
            uiState = uiState,
            pushState = pushPermissionState
        )
    }
}

/**
 * Picks the bottom sheet for a dialog event. onAction is passed to both sheets. onRefresh receives
 * the place's push info.
 */
@Composable
fun BottomSheet(
    sheet: LocalForecastEvent,
    location: LocalForecastWeatherLocation,
    hasAlerts: Boolean,
    onAction: () -> Unit,
    onRefresh: (PushInfo) -> Unit,
    content: (LocationId, Boolean) -> Unit,
    onSelect: () -> Unit
) {
    when (sheet) {
        is LocalForecastEvent.FavoriteAdded -> {
            // The sheet is only shown when the location carries push info
            location.pushInfo?.let { pushInfo ->
                AddedFavoriteBottomSheet(
                    location.name.value,
                    { onRefresh(pushInfo) },
                    onAction
                )
            }
        }
        LocalForecastEvent.Settings -> {
            // The place's name, id and current show-in-home flag are passed to the sheet. The
            // trailing lambda draws the settings body.
            favoriteSettingsBottomSheet(
                location.name.value,
                location.id,
                location.showInHome,
                onAction,
                content
            ) {
                FavoriteSettingsContent(location, onRefresh, hasAlerts, onSelect)
            }
        }
    }
}
