/*
 * Builds the push settings screen in Compose, from the screen entry point down to each row.
 * PushSettingsScreen reads navigation, tracking, the push permission result and the view model's
 * state, and passes them to the scaffold content. PushSettings stacks the warning categories, the
 * location list and, optionally, the daily and stories switch groups. PushLocations turns the
 * current location and the saved locations into tappable rows, and every tap goes back through the
 * single onSelect callback. An effect keyed on the UI state and both permissions keeps location
 * pushes in line with what the user has granted.
 */
package ch.srf.meteo.feature.more.push

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import ch.srf.meteo.feature.common.SettingsSwitchRow
import ch.srf.meteo.feature.more.SettingsDescription
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.navigation.LocalNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.tracking.CollectTracking
import android.Manifest
import ch.srf.meteo.tracking.MeteoContentId
import theme.LocalAppColors

@Composable
fun PushLocations(
    locations: List<PushWeatherLocation>,
    current: PushWeatherLocation?,
    isOnline: Boolean,
    isLocationPushEnabled: Boolean,
    onSelect: (PushWeatherLocation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The empty hint still appears when the current-location row is shown, because that row is
    // decided separately and does not count as a saved location.
    Column(modifier = modifier) {
        if (locations.isEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.push_no_locations),
                modifier = Modifier.padding(start = 24.dp, end = 16.dp),
                color = LocalAppColors.current.text.secondary,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Entry for the current location
        if (isOnline && isLocationPushEnabled) {
            // A null current location still draws the row, but a tap does nothing because onSelect
            // is only called through let.
            PushSetting(
                onClick = { current?.let(onSelect) },
                margin = 24.dp,
            ) {
                PushLocationLabel(location = current, isCurrentLocation = true)
            }
            SettingsDivider()
        }

        // Each saved location gets its own row followed by a divider, so the list always ends with
        // a divider.
        locations.forEach { location ->
            PushSetting(
                onClick = { onSelect(location) },
                margin = 24.dp,
            ) {
                PushLocationLabel(location = location, isCurrentLocation = false)
            }
            SettingsDivider()
        }
    }
}

@Composable
fun PushSettingItems(
    title: String,
    description: String? = null,
    items: List<PushSettingItem>,
    modifier: Modifier = Modifier,
) {
    // A null description drops that line completely, instead of leaving an empty gap in the 8dp
    // spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier,
    ) {
        SettingsTitle(text = title)
        if (description != null) {
            SettingsDescription(text = description)
        }
        Column {
            // Each row's title and description are string resource ids stored on the item and
            // resolved here.
            for (item in items) {
                SettingsSwitchRow(
                    modifier = Modifier,
                    title = stringResource(item.title),
                    description = stringResource(item.description),
                    onToggle = {},
                    checked = false,
                )
                SettingsDivider()
            }
        }
    }
}

@Composable
fun PushSettings(
    locations: List<PushWeatherLocation>,
    current: PushWeatherLocation?,
    isOnline: Boolean,
    isLocationPushEnabled: Boolean,
    showDailyAndStoriesItems: Boolean,
    onSelect: (PushWeatherLocation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The vertical padding is applied after the caller's modifier, so it adds to any padding the
    // caller sets.
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        modifier = modifier.padding(vertical = 32.dp),
    ) {
        WarningCategories(
            title = stringResource(R.string.push_warnings_title),
            description = stringResource(R.string.push_daily_description),
        )
        PushLocations(
            locations = locations,
            current = current,
            isOnline = isOnline,
            isLocationPushEnabled = isLocationPushEnabled,
            onSelect = onSelect,
        )
        // Both groups are filtered from all PushSettingItem entries by category, so an entry with
        // another category appears in neither group.
        if (showDailyAndStoriesItems) {
            PushSettingItems(
                title = stringResource(R.string.push_daily_title),
                description = stringResource(R.string.push_daily_description),
                items = PushSettingItem.entries.filter { it.category == PushSettingCategory.Daily },
            )
            PushSettingItems(
                title = stringResource(R.string.push_stories_title),
                items = PushSettingItem.entries.filter { it.category == PushSettingCategory.Stories },
            )
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushSettingsScreen(
    pushPermissionState: PushPermissionsState,
    viewModel: PushSettingsViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This is null when the back stack has no current entry, and in that case tracking gets a null
    // level1.
    val currentLevel = navController.currentBackStackEntry
        ?.destination?.navLevel()

    // Page views and events are sent in coroutines tied to this composition, so sends still in
    // progress are cancelled when the screen leaves.
    CollectTracking(
        contentId = MeteoContentId.PUSH_SETTINGS,
        level1 = currentLevel,
        onPageView = {
            coroutineScope.launch { trackingService.sendPageView(it) }
        },
        onEvent = {
            coroutineScope.launch { trackingService.sendEvent(it) }
        },
    )

    // Only a Granted result counts as granted, and every other push permission result is treated
    // as not granted.
    val isGranted = pushPermissionState.result == PushPermissionResult.Granted
    // The State object is kept next to the delegated value so that PermissionSyncAction can read
    // the latest state when it runs, rather than a copy captured earlier.
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateState
    // This is the background location permission, not the foreground one, so a user who only
    // grants foreground location is treated as not granted here.
    val locationPermissionState = rememberPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    // Restarts whenever uiState, isGranted or the permission state changes, and syncs the location
    // pushes with the permissions of that moment.
    LaunchedEffect(
        uiState,
        isGranted,
        locationPermissionState,
    ) {
        // Location pushes are turned off once the push or the background location permission
        // is gone.
        PermissionSyncAction(locationPermissionState, isGranted, viewModel, uiStateState)()
    }

    // The back button pops the navigation stack directly and does not go through the view model.
    MeteoScaffold(
        topBarContent = {
            TopBar(
                onBack = {
                    navController.popBackStack()
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = {
            PushSettingsContent(
                value = uiState,
                isGranted = isGranted,
                context = context,
                state = pushPermissionState,
                navController = navController,
            )
        },
    )
}

/**
 * This wraps UpTopBar so that the screen only has to supply the back action.
 */
@Composable
private fun TopBar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    UpTopBar(
        modifier = modifier,
        title = { PushSettingsTitle() },
        clickHandler = onBack,
    )
}
