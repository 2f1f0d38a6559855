/*
 * Routes ConnectivityManager callbacks to one of several receivers, picked by the event code given
 * at construction: 0 drives a NetworkChangeReceiver, 1 a u_2, 2 an x_2, and 3 a
 * NetworkStateTracker. Each override casts target to the type its event expects, so a target of
 * the wrong type throws ClassCastException on the first callback that uses it. Events 0 and 1
 * react to availability and loss. Event 2 reacts to unavailability, link changes and loss. The
 * tracker path re-reads the active network state when capabilities change, and on loss for event 3
 * or any code other than 0, 1 and 2.
 */
package app.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.support.v4.media.session.u_2
import androidx.work.p_2
import app.constraints.NetworkStateTracker
import app.constraints.NetworkStateTrackers
import com.google.android.gms.internal.cast.x_2

/**
 * Network callback whose behaviour is chosen by [event]; each value serves a different
 * receiver held in [target].
 */
class NetworkCallbackHandler(val target: Any?, val event: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * For event 0 the transport label is worked out from the capabilities, and codes other than 0,
     * 1 and 2 fall through to the platform default.
     */
    override fun onAvailable(network: Network) {
        when (event) {
            0 -> {
                super.onAvailable(network)
                val receiver = target as NetworkChangeReceiver
                val networkCapabilities =
                    (receiver.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .getNetworkCapabilities(network)
                // Null capabilities skip both the capability update and the notification.
                if (networkCapabilities != null) {
                    NetworkChangeReceiver.updateCapabilities(receiver, networkCapabilities)
                    // WIFI is tested first, so a network with both transports is reported as
                    // "WIFI". Any other transport, such as ethernet, gives an empty label.
                    receiver.notifyNetworkChange(
                        when {
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                            else -> ""
                        }, true)
                }
            }
            1 -> u_2.f(
                target as u_2?, network, true
            )
            // Event 2 ignores availability and only tracks loss and link property changes.
            2 -> {}
            else -> super.onAvailable(network)
        }
    }

    override fun onUnavailable() {
        when (event) {
            2 -> {
                val networkMonitor = target as x_2
                synchronized(networkMonitor.h) {
                    // If either d or e is null, the method returns before the log and before b()
                    // runs.
                    if (networkMonitor.d == null || networkMonitor.e == null) {
                        return
                    }
                    x_2.j.b("all networks are unavailable.")
                    networkMonitor.d.clear()
                    networkMonitor.e.clear()
                }
                // b() is called after the synchronized block ends, so it runs without holding h.
                networkMonitor.b()
            }
            else -> super.onUnavailable()
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (event) {
            3 -> {
                p_2.d().a(NetworkStateTrackers.TAG, "Network capabilities changed: $networkCapabilities")
                val constraintTracker = target as NetworkStateTracker
                constraintTracker.setState(NetworkStateTrackers.getActiveNetworkState(constraintTracker.connectivityManager))
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    /**
     * Only event 2 forwards link property changes. Every other code falls back to the platform
     * callback.
     */
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        when (event) {
            2 -> (target as x_2).a(network, linkProperties)
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    override fun onLost(network: Network) {
        when (event) {
            0 -> {
                super.onLost(network)
                val receiver = target as NetworkChangeReceiver
                val networkCapabilities2 =
                    (receiver.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .getNetworkCapabilities(network)
                // The capabilities may be null here because the network is being lost. They are
                // passed on unchecked, and the notification always reports disconnected with an
                // empty label.
                NetworkChangeReceiver.updateCapabilities(receiver, networkCapabilities2)
                receiver.notifyNetworkChange("", false)
            }
            1 -> u_2.f(
                target as u_2?, network, false
            )
            2 -> {
                val networkMonitor = target as x_2
                synchronized(networkMonitor.h) {
                    if (networkMonitor.d == null || networkMonitor.e == null) return
                    x_2.j.b("the network is lost")
                    // d loses the network only if e held it, so an entry present only in d
                    // survives.
                    if (networkMonitor.e.remove(network)) {
                        networkMonitor.d.remove(network)
                    }
                }
                networkMonitor.b()
            }
            else -> {
                // This branch covers event 3 and every unknown code.
                p_2.d().a(NetworkStateTrackers.TAG, "Network connection lost")
                val constraintTracker = target as NetworkStateTracker
                constraintTracker.setState(NetworkStateTrackers.getActiveNetworkState(constraintTracker.connectivityManager))
            }
        }
    }
}
