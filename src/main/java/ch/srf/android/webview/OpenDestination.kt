package ch.srf.android.webview

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Fires an intent to open the provided destination.
 * It first tries to resolve the destination as an activity.
 * If no activity can be found for that, it opens the destination with a fallback launch intent.
 */
@JvmName("openDestination")
fun Context.openDestination(destination: Uri) {

    val openDestinationIntent = Intent(Intent.ACTION_VIEW, destination)
    // NEW_TASK is needed because this Context may not be an Activity.
    openDestinationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


    // resolveActivity gives null when nothing handles the intent, and starting it anyway would
    // throw ActivityNotFoundException.
    if (openDestinationIntent.resolveActivity(packageManager) != null) {
        startActivity(openDestinationIntent)
    } else {
        val launchIntent = CustomTabsIntent.Builder().build()
        // The fallback launch intent carries the destination as its data.
        val intent = launchIntent.intent.apply { data = destination; addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        startActivity(intent, launchIntent.startAnimationBundle)
    }
}

/**
 * Opens the uri through a PendingIntent.
 */
@Throws(PendingIntent.CanceledException::class)
private fun Context.openUri(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
    val flags = PendingIntent.FLAG_IMMUTABLE
    PendingIntent.getActivity(this, 0, intent, flags).send()
}
