package ch.srf.meteo.data.warning

import app.weather.AlarmRegionId
import app.weather.LocationId

/**
 * A switch of one push tag for one location, as the push toggles send it (missing from the tree;
 * written from its callers: the toggles build it, UpdatePushTag reads locationId and pushSetting).
 */
data class PushTagUpdate(
    val isEnabled: Boolean,
    val alarmRegionId: AlarmRegionId,
    val locationId: LocationId,
    val pushTag: PushTag,
) {
    /**
     * The location's push setting after the switch: the medium-and-high tag turns pushes on or
     * off, the low tag adds or removes the low warnings on top of them.
     */
    val pushSetting: WarningsPush
        get() = when (pushTag) {
            PushTag.MEDIUM_AND_HIGH -> if (isEnabled) WarningsPush.MEDIUM_AND_HIGH else WarningsPush.OFF
            PushTag.LOW -> if (isEnabled) WarningsPush.ALL else WarningsPush.MEDIUM_AND_HIGH
        }
}
