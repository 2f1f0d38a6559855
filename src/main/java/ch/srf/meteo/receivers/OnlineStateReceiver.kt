package ch.srf.meteo.receivers

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import ch.srf.meteo.data.DeviceOnlineEvent
import de.obvovan.lib.backend.util.BusProvider

/**
 * Posts a [DeviceOnlineEvent] on the app bus when the [ConnectivityManager] reports the return of
 * having an active network.
 */
class OnlineStateReceiver : ConnectivityManager.NetworkCallback() {
    private var availableNetworks = 0

    override fun onAvailable(network: Network) {
        // Only the change from zero to one network posts, so extra networks joining do not repost.
        if (availableNetworks == 0) {
            // Posted through the main looper so bus subscribers run on the main thread.
            Handler(Looper.getMainLooper()).post { BusProvider.getBus().post(DeviceOnlineEvent()) }
        }
        availableNetworks++
    }

    override fun onLost(network: Network) {
        availableNetworks--
    }
}
