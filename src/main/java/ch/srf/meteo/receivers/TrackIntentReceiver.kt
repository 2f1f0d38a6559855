/*
 * Turns a share-chooser callback into a hidden analytics event: it reads which app the user picked
 * and publishes a click event tagged with the share source and name. If no component is reported,
 * the same event is sent without a target.
 */
package ch.srf.meteo.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import ch.srf.meteo.R
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel

class TrackIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        val resources = context?.resources

        // This extra holds the share target's ComponentName. If it is absent or of another type,
        // the else branch runs.
        val identifier = intent?.extras?.get("android.intent.extra.CHOSEN_COMPONENT")

        if (identifier is ComponentName) {

            HiddenTrackAnalyticsEvent(resources?.getString(R.string.tracking_hidden_event_type_click),
                    HiddenTrackingModel(resources?.getString(R.string.tracking_hidden_event_type_click),
                            resources?.getString(R.string.tracking_hidden_event_source_share),
                            resources?.getString(R.string.tracking_hidden_event_name_share),
                            identifier.className)).publish(context)

        } else {

            // This matches the branch above but passes null as the last model value. If context is
            // null, every string here is null too.
            HiddenTrackAnalyticsEvent(resources?.getString(R.string.tracking_hidden_event_type_click),
                    HiddenTrackingModel(resources?.getString(R.string.tracking_hidden_event_type_click),
                            resources?.getString(R.string.tracking_hidden_event_source_share),
                            resources?.getString(R.string.tracking_hidden_event_name_share),
                            null)).publish(context)

        }
    }

}
