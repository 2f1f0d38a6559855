package ch.srf.meteo.feature.more.push

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.push.ui.NoPermissionHeader
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.more.SettingsDescription
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.navigation.PushLocationSettings
import ch.srf.meteo.navigation.openAppSettings

/*
 * Parts of the push settings screen (PushSettingsScreen.kt).
 */

/** The title of the push settings' top bar. */
@Composable
fun PushSettingsTitle() {
    TopBarTitle(stringResource(R.string.settings_push_title))
}

/** The name and the warning region of a place with its chosen warning levels; the device's location by its label. */
@Composable
fun RowScope.PushLocationLabel(location: PushWeatherLocation?, isCurrentLocation: Boolean) {
    TitleAndDescription(
        title = if (isCurrentLocation) stringResource(R.string.push_location_my_location) else location?.name?.value.orEmpty(),
        description = if (isCurrentLocation) stringResource(R.string.push_my_location_description) else location?.alarmRegion?.name?.value.orEmpty(),
        modifier = Modifier,
    )
    location?.let { WarningCategories(it.warningsPush, Modifier) }
}

/** The title and the description of the warning section. */
@Composable
fun WarningCategories(title: String, description: String) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SettingsTitle(text = title)
        SettingsDescription(text = description)
    }
}

/** A daily or stories push setting: its category, title and description. */
enum class PushSettingItem(
    internal val category: PushSettingCategory,
    @StringRes val title: Int,
    @StringRes val description: Int,
) {
    DailyForecast(PushSettingCategory.Daily, R.string.push_setting_daily_title, R.string.push_setting_daily_description),
    Stories(PushSettingCategory.Stories, R.string.push_setting_stories_title, R.string.push_setting_stories_description),
}

/**
 * The content of the push settings: the no-internet banner; while pushes aren't allowed, a request
 * for the permission (or the app's settings once it was denied); then the settings, blocked until
 * pushes are allowed. A place's entry opens its own push settings.
 */
@Composable
fun PushSettingsContent(
    value: PushState,
    isGranted: Boolean,
    context: Context,
    state: PushPermissionsState,
    navController: NavController,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        AnimatedNoInternetBanner(!value.isOnline)
        if (!isGranted) {
            NoPermissionHeader(
                title = stringResource(R.string.push_permission_title),
                description = stringResource(R.string.push_permission_description),
                buttonText = stringResource(R.string.push_permission_button),
                onButtonClick = {
                    if (state.result == PushPermissionResult.Denied) context.openAppSettings() else state.launchPermissionRequest()
                },
            )
        }
        if (value is PushSettingsContent) {
            BlockableContent(blocked = !isGranted) {
                PushSettings(
                    locations = value.locations,
                    current = value.current,
                    isOnline = value.isOnline,
                    isLocationPushEnabled = value.isLocationPushFeatureAvailable,
                    showDailyAndStoriesItems = value.showDailyAndStoriesItems,
                    onSelect = { navController.navigate(PushLocationSettings(it.id.value)) },
                )
            }
        }
    }
}
