@file:JvmName("AppSettingsOpener")

package ch.srf.meteo.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

/** The NavController of the current navigation host; it has no default, so reading it outside a provider throws. */
@JvmField
val LocalNavController: ProvidableCompositionLocal<NavController> = staticCompositionLocalOf { throw IllegalStateException("No NavController found!") }

fun Context.openAppSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app's own details page.
        data = Uri.fromParts("package", packageName, null)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
}
