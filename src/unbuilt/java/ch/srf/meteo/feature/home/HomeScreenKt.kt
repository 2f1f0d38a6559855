package ch.srf.meteo.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleEventEffect
import ch.srf.android.location.Connect
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.android.push.rememberPushPermissionState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.common.map.LocalMapStyleUrl
import ch.srf.meteo.feature.common.map.MapStyleUrl
import ch.srf.meteo.feature.common.map.mapStyleUrl
import ch.srf.meteo.navigation.LocalMeteoNavController
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId

@Composable
fun HomeScreen(
    onRequiredAppUpdateDismissed: () -> Unit,
    mainViewModel: MainViewModel,
    targetWarningTypeName: String?,
    savedStateHandle: SavedStateHandle,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val navController = LocalMeteoNavController.current
    val scope = rememberCoroutineScope()
    // Connect ties the view model's location permission to the remembered permission state.
    val locationPermission = rememberLocationPermissionsState().also {
        Connect(viewModel.locationPermission, it)
    }
    val service = LocalTrackingService.current

    // This is null while there is no current back stack entry.
    val navLevel = navController.currentBackStackEntry?.navLevel
    CollectTracking(
        contentId = MeteoContentId.HOME,
        navLevel = navLevel,
        atStart = remember(scope, service) {
            HomeTrackingHandler(scope, service, 2)
        },
        atStartEventTracking = remember(scope, service) {
            HomeTrackingHandler(scope, service, 3)
        }
    )

    val pushPermission = rememberPushPermissionState()
    // The match ignores case, and a null target name gives false.
    val isWarningsTargetTypeName = targetWarningTypeName.equals("Warnings", true)

    // This runs on every resume, not only on first composition, so returning to the screen repeats
    // the launch action.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The action is built and invoked at once, on the remembered scope.
        HomeScreenLaunchAction(scope, isWarningsTargetTypeName, viewModel)()
    }

    val mapStyleUrl = mapStyleUrl(viewModel.config.cmsHost)

    // Map composables inside the content read the style URL from LocalMapStyleUrl.
    CompositionLocalProvider(
        LocalMapStyleUrl provides MapStyleUrl(mapStyleUrl)
    ) {
        HomeScreenContent(
            viewModel,
            mainViewModel,
            scope,
            navController,
            isWarningsTargetTypeName,
            context,
            pushPermission,
            onRequiredAppUpdateDismissed,
            locationPermission,
            service,
            savedStateHandle
        )
    }
}
