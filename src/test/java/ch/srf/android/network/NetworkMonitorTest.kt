/*
 * Robolectric tests that read NetworkMonitor's onlineStatus right after the monitor is built on
 * the shadow ConnectivityManager. An active network carrying the VALIDATED capability reads true.
 * An inactive default network with no active network info reads false. Each monitor gets an
 * Unconfined scope with its own Job.
 */
package ch.srf.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.network.monitor.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val connectivityManager =
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!

    @Test
    fun validatedActiveNetworkIsOnline() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The VALIDATED capability is attached to whatever network the manager reports as active.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        // Dispatchers.Unconfined runs a launched coroutine on the calling thread until its first
        // suspension, so work the monitor starts in its constructor has already begun when value
        // is read.
        assertTrue(NetworkMonitor(connectivityManager, CoroutineScope(Dispatchers.Unconfined + Job())).onlineStatus.value)
    }

    @Test
    fun noActiveNetworkIsOffline() {
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        // Both the default network and the active network info are cleared, so neither signal
        // reports a connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        assertFalse(NetworkMonitor(connectivityManager, CoroutineScope(Dispatchers.Unconfined + Job())).onlineStatus.value)
    }
}
