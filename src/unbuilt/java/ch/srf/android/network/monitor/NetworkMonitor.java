package ch.srf.android.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.flow.J_2;
import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.V_2;
import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.z_2;

public final class NetworkMonitor {
    public final J_2 onlineStatus;

    public NetworkMonitor(ConnectivityManager connectivityManager, z_2 scope) {

        b_2 onlineEvents = i.h(new NetworkMonitorKt$onlineEvents$1(connectivityManager, null));
        V_2 started = Q_2.a(2);
        // Starts as offline, and stays offline when there is no active network or it has no
        // capabilities.
        boolean online = false;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        if (networkCapabilities != null) {
            // 16 is NET_CAPABILITY_VALIDATED
            online = networkCapabilities.hasCapability(16);
        }
        // The initial value is read once, synchronously, at construction, so onlineStatus has a
        // value before any event arrives.
        onlineStatus = i.z(onlineEvents, scope, started, online);
    }
}
