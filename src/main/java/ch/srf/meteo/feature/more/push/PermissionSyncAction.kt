/*
 * Turns location pushes off when the loaded settings show them on while background location
 * permission or push permission is not granted, so the setting follows the permissions.
 */
package ch.srf.meteo.feature.more.push

import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionSyncAction(
    private val backgroundPermissionState: PermissionState,
    private val isPushPermissionGranted: Boolean,
    private val viewModel: PushSettingsViewModel,
    private val uiState: State<PushState>
) {
    operator fun invoke() {
        // Any other state, such as loading, leaves the settings untouched.
        val content = uiState.value as? PushSettingsContent ?: return
        val isBackgroundLocationPermissionGranted = backgroundPermissionState.status.isGranted
        // Both permissions are required, so missing either one disables location pushes.
        if (content.isLocationPushEnabled
            && (!isBackgroundLocationPermissionGranted || !isPushPermissionGranted)
        ) {
            viewModel.disableLocationPushes()
        }
    }
}
