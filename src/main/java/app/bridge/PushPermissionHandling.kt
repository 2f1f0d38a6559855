/*
 * Acts on the push permission's state: opens the app settings after a denial, requests the
 * permission when it is disabled or undecided, and does nothing once it is granted.
 */
@file:JvmName("PushPermissionHandling")

package app.bridge

import android.content.Context
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.navigation.openAppSettings

fun handlePushPermission(context: Context, pushPermissionState: PushPermissionsState) {
    when (pushPermissionState.result) {
        PushPermissionResult.Denied -> context.openAppSettings()
        PushPermissionResult.Granted -> {}
        PushPermissionResult.Disabled,
        PushPermissionResult.Undecided ->
            pushPermissionState.launchPermissionRequest()
    }
}
