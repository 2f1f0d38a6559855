package ch.srf.android.push

/**
 * The push permission state a screen reads and asks for.
 */
interface PushPermissionsState {
    val result: PushPermissionResult

    fun launchPermissionRequest()
}
