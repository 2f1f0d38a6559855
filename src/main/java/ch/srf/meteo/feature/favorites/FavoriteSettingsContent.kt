package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.weather.PushInfo
import ch.srf.meteo.R
import ch.srf.meteo.feature.localforecast.LocalForecastWeatherLocation

/**
 * The push toggle of a place in its settings sheet (the local forecast's BottomSheet): only a place
 * with push info (an alarm region) has one. Without the notification permission the switch asks for
 * it (onSelect) instead of changing the setting.
 */
@Composable
fun FavoriteSettingsContent(
    location: LocalForecastWeatherLocation,
    onRefresh: (PushInfo) -> Unit,
    hasAlerts: Boolean,
    onSelect: () -> Unit,
) {
    val pushInfo = location.pushInfo ?: return
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.push_warning_title))
        Switch(
            checked = hasAlerts && pushInfo.warningsPush.includesMediumAndHigh,
            onCheckedChange = { if (hasAlerts) onRefresh(pushInfo) else onSelect() },
            modifier = Modifier.testTag("push_toggle"),
        )
    }
}
