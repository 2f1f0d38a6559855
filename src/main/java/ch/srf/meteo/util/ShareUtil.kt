/*
 * Builds a plain-text share intent with subject and text. Only when some app can handle it does it
 * show a chooser titled with the share headline string.
 */
package ch.srf.meteo.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.ShareCompat

import ch.srf.meteo.R
import ch.srf.meteo.receivers.TrackIntentReceiver

import kotlin.jvm.JvmStatic

object ShareUtil {

    /**
     * Opens a share chooser; the chosen target is reported to [TrackIntentReceiver].
     */
    @JvmStatic
    fun startSharingIntent(activity: Activity, subject: String, text: String) {
        val intent = ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setSubject(subject)
                .setText(text)
                .intent

        // With no app able to handle text/plain, resolveActivity returns null and the call
        // silently does nothing.
        if (intent.resolveActivity(activity.packageManager) != null) {
            val context: Context = activity
            val updateIntent = Intent(context, TrackIntentReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // only refresh its extras.
            val updatePendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.share_headline), updatePendingIntent.intentSender))
        }
    }
}
