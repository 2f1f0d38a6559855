package ch.srf.meteo.location

import android.content.Context
import androidx.work.WorkManager
import ch.srf.meteo.data.local.UserSettings
import ch.srf.meteo.manager.UpdateLocalAlarmRegionWorker

/**
 * Helper class to manage regular updates for alarm regions near the selected location.
 */
class LocalAlarmRegionManager(
    private val context: Context,
    private val locationUtil: LocationUtil,
    private val userSettings: UserSettings
) {

    /**
     * Update local alarm region push notifications. Only set active when user wants and permissions are granted.
     * @return true if local push is enabled
     */
    fun updateLocalPushPermission(enabled: Boolean): Boolean {
        // Asking to enable push without permission takes the else branch. It resets the stored
        // alarm region data, cancels the periodic work and returns false.
        return if (enabled && hasAllPermissions()) {
            userSettings.isLocalWarningsPushEnabled = true
            rescheduleAlarmRegionUpdates(context)
            true
        } else {
            userSettings.resetLocalAlarmRegionData()
            cancelAlarmRegionUpdates(context)
            false
        }
    }

    fun updateCheckInterval(newMinutes: Int) {
        // An unchanged interval does nothing, so no work is rescheduled.
        if (newMinutes != userSettings.currentCheckAlarmRegionMinutes) {
            userSettings.currentCheckAlarmRegionMinutes = newMinutes

            // The new interval is stored even when push is off or permission is missing, and it
            // applies on the next reschedule.
            if (hasAllPermissions() && userSettings.isLocalWarningsPushEnabled) {
                rescheduleAlarmRegionUpdates(context)
            }
        }
    }

    private fun rescheduleAlarmRegionUpdates(context: Context) {
        // The interval is read from settings, so it must be stored before this is called.
        UpdateLocalAlarmRegionWorker.schedulePeriodicWork(
            WorkManager.getInstance(context),
            userSettings.currentCheckAlarmRegionMinutes
        )
    }

    private fun cancelAlarmRegionUpdates(context: Context) {
        UpdateLocalAlarmRegionWorker.cancelPeriodicWork(WorkManager.getInstance(context))
    }

    private fun hasAllPermissions(): Boolean {
        return locationUtil.canRequestLocation(context, true)
    }

    companion object {
        /**
         * The minutes after which to check for alarm regions, starting after now.
         */
        const val CHECK_ALARM_REGION_MINUTES_DEFAULT = 15
    }
}
