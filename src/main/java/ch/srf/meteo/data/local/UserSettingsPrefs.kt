/*
 * Keeps the user's local-warning settings in SharedPreferences: a push opt-in flag with its dialog
 * marker, the last location as two strings, cached alarm-region fields and a check interval that
 * defaults to 15 minutes. Most values are read and written through property delegates keyed by
 * fixed names. The push flag uses a shared key constant so it can also be watched as a stream.
 * Enabling push marks the dialog as shown, and reset clears push, location and region data
 * together.
 */
package ch.srf.meteo.data.local

import android.content.SharedPreferences

import androidx.core.content.edit

import ch.srf.meteo.util.FormattedLocation

import io.reactivex.Observable

import javax.inject.Inject

class UserSettingsPrefs @Inject constructor(override val prefs: SharedPreferences) : UserSettings, SharedPreferencesProvider {

    override var localWarningsPushDialogShowed: Boolean by BooleanPrefDelegate("local_warnings_push_dialog_showed", false)

    override var isLocalWarningsPushEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOCAL_WARNINGS_PUSH_ENABLED, false)
        set(value) {
            prefs.edit {
                putBoolean(KEY_LOCAL_WARNINGS_PUSH_ENABLED, value)
            }
            // Only turning push on marks the opt-in dialog as shown; turning it off leaves the
            // marker as it was.
            if (value) {
                localWarningsPushDialogShowed = true
            }
        }
    override val isLocalWarningsPushEnabledLatest: Observable<Boolean>
        get() {
            // Subscribers get the stored value at once, then a fresh value each time this key
            // changes.
            return prefs.observe().mapPreference(KEY_LOCAL_WARNINGS_PUSH_ENABLED) { sharedPreferences, key ->
                sharedPreferences.getBoolean(key, false)
            }
        }

    // last location, stored as separate latitude and longitude strings
    private var lastLocationLatitude: String? by OptionalStringPrefDelegate("last_location_latitude")
    private var lastLocationLongitude: String? by OptionalStringPrefDelegate("last_location_longitude")
    override var lastLocation: FormattedLocation?
        get() {
            val latitude = lastLocationLatitude
            val longitude = lastLocationLongitude
            // A location is returned only when both parts are stored, so a half-written pair reads
            // as null.
            return if (latitude != null && longitude != null) FormattedLocation(latitude, longitude) else null
        }
        set(value) {
            // Assigning null clears both parts.
            lastLocationLatitude = value?.latitude
            lastLocationLongitude = value?.longitude
        }

    // alarm region data local cache
    override var localAlarmRegionId: String? by OptionalStringPrefDelegate("local_alarm_region_id")
    override var localAlarmRegionCity: String? by OptionalStringPrefDelegate("local_alarm_region_city")
    override var localAlarmRegionName: String? by OptionalStringPrefDelegate("local_alarm_region_name")
    override fun updateLocalAlarmRegionData(alarmRegionId: String?, alarmRegionCity: String?, alarmRegionName: String?) {
        localAlarmRegionId = alarmRegionId
        localAlarmRegionCity = alarmRegionCity
        localAlarmRegionName = alarmRegionName
    }
    override fun resetLocalAlarmRegionData() {
        isLocalWarningsPushEnabled = false
        lastLocation = null
        // Called with no arguments, so all three region fields take the declared default values.
        updateLocalAlarmRegionData()
    }

    // check parameter
    override var currentCheckAlarmRegionMinutes: Int by IntPrefDelegate("current_check_alarm_region_minutes", 15)

    // extension
    private fun <T> Observable<Pair<SharedPreferences, String>>.mapPreference(preferenceKey: String, value: (SharedPreferences, String) -> T): Observable<T> {
        // Seeding with the current prefs makes the first emission the stored value, and the filter
        // drops changes to other keys.
        return startWith(Pair(prefs, preferenceKey))
            .filter { it.second == preferenceKey }
            .map { value(it.first, it.second) }
    }

    // constants
    companion object {
        /**
         * Both the push property and its observable read this key.
         */
        private const val KEY_LOCAL_WARNINGS_PUSH_ENABLED = "local_warnings_push_enabled"
    }
}
