/*
 * Shows a snackbar explaining that location permission must be granted in the system settings.
 */
package ch.srf.meteo.feature.home

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun handleLocationPermissionsClick(
    snackbarHostState: SnackbarHostState,
    context: Context,
    coroutineScope: CoroutineScope
) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched coroutine.
    coroutineScope.launch {
        snackbarHostState.showSnackbar(
            context.getString(R.string.home_location_permission_open_settings_explanation)
        )
    }
}
