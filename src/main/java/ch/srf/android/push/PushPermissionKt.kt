/*
 * Compose glue that builds a push permission state and feeds its results into a PushPermission.
 * rememberPushPermissionState asks for the notification permission only on API 33 and above. It
 * rechecks the system notifications switch on each resume. Connect then forwards every distinct
 * change of the result to the PushPermission flow.
 */
package ch.srf.android.push

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun PushPermission.Connect(state: PushPermissionsState) {
    LaunchedEffect(this, state) {
        // snapshotFlow re-evaluates when the enabled flag or permission status read inside result
        // changes. distinctUntilChanged stops equal results, such as Granted after every resume,
        // from being emitted again.
        snapshotFlow { state.result }
            .distinctUntilChanged()
            .onEach(::onPermissionResult)
            .launchIn(this)
    }
}

val PushPermissionResult.isGranted: Boolean
    get() = this == PushPermissionResult.Granted

@Composable
@OptIn(ExperimentalPermissionsApi::class)
private fun rememberPermissionState(): PermissionState? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPushPermissionState(): PushPermissionsState {
    val context = LocalContext.current
    val permissionsState = rememberPermissionState()
    // Keyed on the permission state, so a new one rebuilds the wrapper. The enabled flag starts
    // false until the first resume.
    val pushPermissionState = remember(permissionsState) {
        AccompanistPushPushPermissionsState(
            permissionsState = permissionsState,
            notificationManagerCompat = NotificationManagerCompat.from(context),
        )
    }
    pushPermissionState.run {
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
            checkPushEnabled()
        }
    }
    return pushPermissionState
}
