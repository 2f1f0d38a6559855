/*
 * Reduces the accompanist permission state and the system location switch to one
 * LocationPermissionResult; locationEnabled is read once at construction and
 * rememberLocationPermissionsState refreshes it on each resume.
 */
package ch.srf.android.location

import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted

/**
 * Holds the current permission state of the location services.
 */
class LocationPermissionHolder(
    val permissionsState: MultiplePermissionsState,
    val locationManager: LocationManager,
) : LocationObserver {

    val locationEnabled = mutableStateOf(locationManager.isLocationEnabled)

    override fun getResult(): LocationPermissionResult {
        val anyGranted = permissionsState.permissions.any { it.status.isGranted }
        val shouldShow = permissionsState.shouldShowRationale
        return when {
            // The order matters: a disabled location switch wins even when a permission is
            // granted, and granting coarse or fine alone counts as Granted.
            !locationEnabled.value -> LocationPermissionResult.Disabled
            anyGranted -> LocationPermissionResult.Granted
            shouldShow -> LocationPermissionResult.Denied
            else -> LocationPermissionResult.Undecided
        }
    }

}
