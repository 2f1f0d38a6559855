package ch.srf.android.location

import android.Manifest
import android.location.LocationManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Location permission strings.
 */
val locationPermissions = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
)

/**
 * Connects the event holder to the permission holder. Calls `onPermissionResult` of
 * the event holder whenever the permission state changes.
 */
@Composable
fun LocationEventHolder.Connect(state: LocationObserver) {
    // Keyed on receiver and observer, so a new holder or observer cancels the old collection and
    // starts a fresh one.
    LaunchedEffect(this, state) {
        // snapshotFlow emits the current result at once, then re-runs getResult whenever the
        // snapshot state it reads changes. distinctUntilChanged drops repeats, so
        // onPermissionResult fires only on actual transitions.
        snapshotFlow { state.getResult() }
            .distinctUntilChanged()
            .onEach(::onPermissionResult)
            .launchIn(this)
    }
}

/**
 * Gets the granted state of the location services.
 */
val LocationPermissionResult.isGranted
    get() = this == LocationPermissionResult.Granted

/**
 * Creates and remembers the permission state holder for the location services.
 */
@Composable
fun rememberLocationPermissionsState(
    onPermissionsResult: (Map<String, Boolean>) -> Unit = {},
): LocationPermissionHolder {
    val context = LocalContext.current
    // onPermissionsResult receives the per-permission grant map after a request completes.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = locationPermissions,
        onPermissionsResult = onPermissionsResult,
    )
    val holder = remember(permissionsState) {
        // Resolved once per permissionsState; throws IllegalArgumentException if the system
        // service is unavailable.
        val locationManager = requireNotNull(context.getSystemService(LocationManager::class.java))
        LocationPermissionHolder(
            permissionsState = permissionsState,
            locationManager = locationManager,
        )
    }
    // The location services may have been toggled in the system settings meanwhile
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        holder.locationEnabled.value = holder.locationManager.isLocationEnabled
    }
    return holder
}
