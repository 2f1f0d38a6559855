package ch.srf.android.network.monitor

import android.net.ConnectivityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Emits the online state of the default network until the collector stops.
fun ConnectivityManager.onlineEvents(): Flow<Boolean> = callbackFlow {
    val networkCallback = ConnectivityChannelCallback(this)

    registerDefaultNetworkCallback(networkCallback)

    // Unregistering when the collector stops ends the callbacks; without it the callback stays
    // registered.
    awaitClose { unregisterNetworkCallback(networkCallback) }
}
