package ch.srf.meteo.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.srf.meteo.events.ExternalAppChangedEvent
import de.obvovan.lib.backend.util.BusProvider

/**
 * Posts an [ExternalAppChangedEvent] carrying the package name taken from the received intent's data.
 */
class InstalledAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Package broadcasts carry a "package:" URI, so schemeSpecificPart is the package name; a
        // null intent or null data posts null.
        BusProvider.getBus().post(ExternalAppChangedEvent(intent?.data?.schemeSpecificPart))
    }
}
