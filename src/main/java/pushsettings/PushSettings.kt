package pushsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.push.ui.PushLocationSettingsLow
import app.push.ui.PushLocationSettingsMediumAndHigh
import app.weather.AlarmRegionId
import app.weather.LocationId
import ch.srf.meteo.R
import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.data.warning.WarningsPush
import push.PushTagUpdate

/**
 * The warning pushes of one place, in the favourite's settings sheet: the
 * medium-and-high switch and, while that is on, the low switch (ALL). Each switch hands its tag
 * switched over to onChangePush (whose handler then asks for the notification permission when it
 * is missing); while offline (isOpen false) the switches are blocked, as the push settings' rows
 * are. showColorDialog (the push system settings) is taken for the caller's shape and not called.
 */
@Composable
fun PushSettings(
    warningsPush: WarningsPush,
    locationId: LocationId,
    alarmRegionId: AlarmRegionId,
    onChangePush: (PushTagUpdate) -> Unit,
    isOpen: Boolean,
    showColorDialog: () -> Unit,
) {
    fun toggle(tag: PushTag, isEnabled: Boolean) {
        onChangePush(PushTagUpdate(isEnabled, alarmRegionId.value, locationId.value, tag))
    }
    val blocked = !isOpen
    Column {
        val mediumAndHigh = warningsPush.includesMediumAndHigh
        PushLocationSettingsMediumAndHigh(
            title = stringResource(R.string.push_warning_title),
            description = stringResource(R.string.favorite_push_medium_and_high),
            checked = mediumAndHigh,
            onToggle = { toggle(PushTag.MEDIUM_AND_HIGH, !mediumAndHigh) },
            modifier = Modifier.testTag("push_medium_and_high"),
            blocked = blocked,
        )
        if (mediumAndHigh) {
            val low = warningsPush == WarningsPush.ALL
            PushLocationSettingsLow(
                title = stringResource(R.string.push_warning_title),
                description = stringResource(R.string.favorite_push_low),
                checked = low,
                onToggle = { toggle(PushTag.LOW, !low) },
                modifier = Modifier.testTag("push_low"),
                blocked = blocked,
            )
        }
    }
}
