/*
 * Handles an incoming push. It logs the push extras and, when the bundle carries the URI extra,
 * URL-decodes it and opens DeepLinkActivity with it as data, returning true. Without that extra it
 * returns false, and nothing is opened.
 */
package ch.srf.meteo.urbanairship

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ch.srf.android.urbanairship.PushNotificationListener
import ch.srf.android.urbanairship.util.ConfigUtil
import ch.srf.meteo.activities.DeepLinkActivity

import java.net.URLDecoder

class SrfMeteoNotificationAdapter : PushNotificationListener {

    override fun onReceiveNotification(context: Context, bundle: Bundle): Boolean {
        ConfigUtil.logPushExtras(bundle)
        val extraUri = bundle.getString("ch.srf.android.urbanairship.URI") ?: return false
        val intent = Intent(context, DeepLinkActivity::class.java)
        // The URI arrives URL-encoded, so for example "%3A" becomes ":" and "+" becomes a space
        // before parsing.
        intent.data = Uri.parse(URLDecoder.decode(extraUri, "UTF-8"))
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
}
