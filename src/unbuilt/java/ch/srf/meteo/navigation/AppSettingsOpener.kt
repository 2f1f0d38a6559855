package ch.srf.meteo.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.y_2
import ch.srf.android.player.pip.PipDefaultsProvider

val cache = y_2(PipDefaultsProvider(20))

fun Context.openAppSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app's own details page.
        data = Uri.fromParts("package", packageName, null)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    })
}
