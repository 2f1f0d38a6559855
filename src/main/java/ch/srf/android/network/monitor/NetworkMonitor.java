/*
 * Exposes online status as a StateFlow fed by onlineEvents(connectivityManager) and shared in the
 * given scope. The starting value is read synchronously from the active network at construction,
 * so subscribers get an answer before any event arrives.
 */
package ch.srf.android.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class NetworkMonitor {
    public final StateFlow<Boolean> onlineStatus;

    public NetworkMonitor(ConnectivityManager connectivityManager, CoroutineScope scope) {

        Flow<Boolean> onlineEvents = NetworkMonitorKt.onlineEvents(connectivityManager);
        // Upstream collection stops 5 seconds after the last subscriber leaves; the Long.MAX_VALUE
        // replay expiration keeps the last value instead of resetting it.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        // Stays false when there is no active network or it has no capabilities.
        boolean online = false;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        if (networkCapabilities != null) {
            online = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        onlineStatus = FlowKt.stateIn(onlineEvents, scope, started, online);
    }
}
