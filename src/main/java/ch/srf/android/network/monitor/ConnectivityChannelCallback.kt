/*
 * Turns default-network callbacks into Boolean online signals on a producer channel. A network
 * becoming available sends true, and a capability change sends its validated flag. A lost network
 * or none found sends false.
 */
package ch.srf.android.network.monitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityChannelCallback(private val channel: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        channel.trySend(true)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // A network can be available but unvalidated, so a true from onAvailable may be followed
        // by false.
        channel.trySend(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // trySend does not suspend, and its result is ignored.
        channel.trySend(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        channel.trySend(false)
    }
}
