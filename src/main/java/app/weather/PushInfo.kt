/*
 * Groups a WarningsPush value with an AlarmRegion in one immutable value.
 */
package app.weather

import ch.srf.meteo.data.warning.WarningsPush

data class PushInfo(
    val warningsPush: WarningsPush,
    val alarmRegion: AlarmRegion,
)
