/*
 * Contract for persisted user settings: last location, local warning push state with an Observable
 * of its value, and the chosen alarm region.
 */
package ch.srf.meteo.data.local

import ch.srf.meteo.util.FormattedLocation
import io.reactivex.Observable

interface UserSettings {
    var lastLocation: FormattedLocation?
    var isLocalWarningsPushEnabled: Boolean
    var localWarningsPushDialogShowed: Boolean
    val isLocalWarningsPushEnabledLatest: Observable<Boolean>

    var localAlarmRegionId: String?
    var localAlarmRegionCity: String?
    var localAlarmRegionName: String?
    var currentCheckAlarmRegionMinutes: Int

    /**
     * All three parameters default to null, so omitted ones are passed as null.
     */
    fun updateLocalAlarmRegionData(
            alarmRegionId: String? = null,
            alarmRegionCity: String? = null,
            alarmRegionName: String? = null
    )

    fun resetLocalAlarmRegionData()
}
