package ch.srf.meteo.feature.more.push.location

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.push.ui.NoPermissionHeader
import app.push.ui.PushLocationSettingsLow
import app.push.ui.PushLocationSettingsMediumAndHigh
import ch.srf.android.location.LocationPermissionHolder
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.R
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.push.PushWeatherLocation
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The top bar and the content of the push per place screen, and the settings of one place.
 */

/** The top bar: the place's name once it has loaded; back tracks the navigation and goes back. */
@Composable
fun PushLocationSettingsTopBar(
    scope: CoroutineScope,
    trackingService: TrackingService,
    navController: NavController,
    uiState: State<PushLocationUiState>,
) {
    // Any state other than Content yields a null name.
    val locationName = (uiState.value as? PushLocationUiState.Content)?.location?.name?.value
    // The back action depends only on scope, trackingService and navController.
    val onBack = remember(scope, trackingService, navController) {
        {
            scope.launch { sendNavigationBack(trackingService) }
            navController.popBackStack()
            Unit
        }
    }
    PushLocationSettingsScreenKt.TopBar(locationName, onBack, Modifier, currentComposer, 0)
}

/** The scrolling content: the settings of the place once they have loaded, nothing before. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushLocationSettingsContent(
    backgroundPermission: PermissionState,
    context: Context,
    permissionHolder: LocationPermissionHolder,
    viewModel: PushLocationSettingsViewModel,
    uiState: State<PushLocationUiState>,
) {
    Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        when (val value = uiState.value) {
            is PushLocationUiState.Content -> {
                val onEnable = remember(context, permissionHolder) { PushLocationStarter(context, permissionHolder) }
                val onLow = remember(viewModel) { onUpdateLowTag(viewModel) }
                val onMediumAndHigh = remember(viewModel) { onUpdateMediumAndHighTag(viewModel) }
                PushLocationSettings(value, backgroundPermission, { onEnable.invoke() }, onLow, onMediumAndHigh)
            }
            PushLocationLoadingState -> Unit
        }
    }
}

/**
 * The settings of one place: its header, for the device's location a request for the location
 * permissions (and the background one) while they are missing, then the two warning level
 * switches, blocked while the device's location can't be used.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushLocationSettings(
    state: PushLocationUiState.Content,
    backgroundPermission: PermissionState,
    onEnableLocation: () -> Unit,
    onLowChange: (PushWeatherLocation, Boolean) -> Unit,
    onMediumAndHighChange: (PushWeatherLocation, Boolean) -> Unit,
) {
    val location = state.location
    Column {
        pushLocationHeader(location)()
        val missingPermission = location.isUserLocation && !state.areLocationPermissionsGranted
        val missingBackgroundPermission = location.isUserLocation && !backgroundPermission.status.isGranted
        if (missingPermission || missingBackgroundPermission) {
            // The location permissions come first; the background one is asked once they are given.
            val onButton = if (missingPermission) PushLocationActionWrapper(onEnableLocation, 0) else PushLocationActionWrapper(backgroundPermission, 1)
            NoPermissionHeader(
                title = stringResource(R.string.push_location_permission_title),
                description = stringResource(R.string.push_location_permission_description),
                buttonText = stringResource(R.string.push_location_permission_button),
                onButtonClick = { onButton.invoke() },
            )
        }
        val blocked = missingPermission || missingBackgroundPermission
        val mediumAndHigh = location.warningsPush.includesMediumAndHigh
        PushLocationSettingsMediumAndHigh(
            title = stringResource(R.string.push_location_medium_and_high_title),
            description = stringResource(R.string.push_location_medium_and_high_description),
            checked = mediumAndHigh,
            onToggle = { onMediumAndHighChange(location, !mediumAndHigh) },
            blocked = blocked,
        )
        SettingsDivider()
        val low = location.warningsPush == WarningsPush.ALL
        PushLocationSettingsLow(
            title = stringResource(R.string.push_location_low_title),
            description = stringResource(R.string.push_location_low_description),
            checked = low,
            onToggle = { onLowChange(location, !low) },
            blocked = blocked,
        )
        SettingsDivider()
    }
}
