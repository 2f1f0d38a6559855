/*
 * Sets up the rain map screen: tracking, the location permission, the map style URL, the legend
 * sheet state, and the dismiss and close callbacks, before handing all of it to
 * RainMapScreenContent. Both callbacks are RainMapCallback instances held under remember, kind 0
 * to hide the sheet and kind 1 to track and pop the screen. The close callback serves the top
 * bar's up button and the system back button alike. EmptyMapView draws the centered placeholder
 * used for the loading and error states.
 */
@file:JvmName("RainMapScreenKt")

package ch.srf.meteo.feature.rain

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import ch.srf.android.location.Connect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.map.LocalMapStyleUrl
import ch.srf.meteo.feature.common.map.EmptyMap
import ch.srf.meteo.feature.common.map.getMapStyleUrl
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId

@Composable
fun EmptyMapView(modifier: Modifier) {
    // Fills the given space and centers EmptyMap with a no-op callback.
    Box(modifier.fillMaxSize()) {
        EmptyMap({}, Modifier.align(Alignment.Center))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RainMapScreen(
    mainViewModel: MainViewModel,
    viewModel: RainMapViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()
    // The page-view and event callbacks are remembered on the scope and tracking service, so new
    // instances are made only when either of them changes.
    CollectTracking(
        contentId = MeteoContentId.RAIN_MAP,
        level1 = navController.currentDestination?.navLevel(),
        onPageView = remember(scope, trackingService) {
            RainMapScreenTrackingCallback(scope, trackingService)
        },
        onEvent = remember(scope, trackingService) {
            RainMapScreenEventCallback(scope, trackingService)
        },
    )
    viewModel.locationPermission.Connect(rememberLocationPermissionsState())
    // The style URL is derived from the configured CMS host and provided through LocalMapStyleUrl
    // to the map composables below.
    val styleUrl = getMapStyleUrl(viewModel.appConfig.cmsHost)
    CompositionLocalProvider(LocalMapStyleUrl provides styleUrl) {
        val connectionState = viewModel.uiState.collectAsState()
        // Plain remember is used, so the legend flag goes back to false whenever this composition
        // is created again.
        val showDialog = remember { mutableStateOf(false) }
        val sheetState = rememberModalBottomSheetState()
        val onDismiss = remember(scope, sheetState, showDialog) {
            RainMapCallback(scope, sheetState, showDialog, 0)
        }
        val onClose = remember(scope, navController, trackingService) {
            RainMapCallback(scope, navController, trackingService, 1)
        }
        // System back takes the same path as the up button, so the back tracking and popBackStack
        // run for both.
        BackHandler(onBack = onClose)
        RainMapScreenContent(
            fullscreen = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
            viewModel = viewModel,
            connectionState = connectionState,
            showDialog = showDialog,
            sheetState = sheetState,
            onDismiss = onDismiss,
            onClose = onClose,
        )
    }
}
