package app.location

import android.content.Context
import android.content.Intent
import android.provider.Settings
import ch.srf.android.location.LocationPermissionHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.navigation.openAppSettings

/**
 * Asks for the location the way the holder's state
 * allows: the system's location settings while the location services are off, the permission
 * request while it is not granted, the app's settings page once it is.
 */
object LocationPermissionLauncher {
    @JvmStatic
    fun launch(context: Context, permissionHolder: LocationPermissionHolder) {
        when (permissionHolder.getResult()) {
            LocationPermissionResult.Disabled ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            LocationPermissionResult.Undecided, LocationPermissionResult.Denied ->
                permissionHolder.permissionsState.launchMultiplePermissionRequest()
            LocationPermissionResult.Granted -> context.openAppSettings()
        }
    }
}
