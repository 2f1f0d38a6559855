package push

import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.data.warning.WarningsPush

/**
 * One push tag of a place switched on or off (the push toggles of the push per place screen, the
 * location list, and UpdatePushTag). [pushSetting] is the place's setting
 * after the switch: the low tag on means all warnings, off leaves medium and high; the medium and
 * high tag on means medium and high, off means none.
 */
data class PushTagUpdate(
    val isEnabled: Boolean,
    val alarmRegionId: Int,
    val locationId: String,
    val tag: PushTag,
) {
    val pushSetting: WarningsPush
        get() = when (tag) {
            PushTag.LOW -> if (isEnabled) WarningsPush.ALL else WarningsPush.MEDIUM_AND_HIGH
            PushTag.MEDIUM_AND_HIGH -> if (isEnabled) WarningsPush.MEDIUM_AND_HIGH else WarningsPush.OFF
        }
}
