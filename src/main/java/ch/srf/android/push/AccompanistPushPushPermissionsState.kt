/*
 * Maps the notification runtime permission and the system-wide notifications switch onto one
 * PushPermissionResult. The enabled flag is Compose state that only checkPushEnabled refreshes, so
 * anything reading result is recomposed after each refresh. Before the first refresh the flag
 * reads false.
 */
package ch.srf.android.push

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
internal class AccompanistPushPushPermissionsState(
    private val permissionsState: PermissionState?,
    private val notificationManagerCompat: NotificationManagerCompat,
) : PushPermissionsState {

    private var areNotificationsEnabled by mutableStateOf(false)

    internal fun checkPushEnabled() {
        areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * The order of checks matters. With no permission state, only the system switch counts. A
     * pending rationale wins over Disabled, and Disabled wins over a granted permission, so
     * granted but switched off yields Disabled.
     */
    override val result: PushPermissionResult
        get() = when {
            permissionsState === null -> {
                if (areNotificationsEnabled) {
                    PushPermissionResult.Granted
                } else {
                    PushPermissionResult.Denied
                }
            }
            permissionsState.status.shouldShowRationale -> PushPermissionResult.Denied
            !areNotificationsEnabled -> PushPermissionResult.Disabled
            permissionsState.status.isGranted -> PushPermissionResult.Granted
            else -> PushPermissionResult.Undecided
        }

    override fun launchPermissionRequest() {
        permissionsState?.launchPermissionRequest()
    }
}
