/*
 * Checks that two system signals reach the Otto bus: a package-added broadcast handed to the
 * receiver registered from the manifest, and a returning network reported through the connectivity
 * callback the application registered at start. The test object subscribes itself to the bus and
 * records what arrives in one list. Each test idles the main looper while still subscribed, so
 * anything queued on the main thread is handled before the list is checked. Unregistering sits in
 * finally so a failing step never leaves the test subscribed.
 */
package ch.srf.meteo.receivers

import android.app.Application
import android.net.ConnectivityManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.data.DeviceOnlineEvent
import ch.srf.meteo.events.ExternalAppChangedEvent
import com.squareup.otto.Subscribe
import de.obvovan.lib.backend.util.BusProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstalledAppReceiverTest {

    /**
     * Both subscribers append here in arrival order; JUnit builds a new instance for each test
     * method, so every test starts empty and can compare the whole list.
     */
    private val received = mutableListOf<String?>()

    @Subscribe
    fun onExternalAppChanged(event: ExternalAppChangedEvent) {
        received += event.packageName
    }

    @Subscribe
    fun onDeviceOnline(event: DeviceOnlineEvent) {
        // A marker string lets network events be checked in the same list as package names.
        received += "online"
    }

    @Test
    fun packageAddedBroadcastPostsTheAppOnTheBus() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the receiver Android registered from the manifest (Robolectric keeps its action filter
        // but drops the package scheme, so the broadcast is handed to it directly)
        val wrapper = shadowOf(app).registeredReceivers.single { it.broadcastReceiver is InstalledAppReceiver }
        val intent = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.radio"))
        // The direct onReceive call below would succeed even without a matching filter, so this
        // keeps the manifest's action checked.
        assertEquals(true, wrapper.intentFilter.hasAction(intent.action))
        BusProvider.getBus().register(this)
        try {
            wrapper.broadcastReceiver.onReceive(app, intent)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            BusProvider.getBus().unregister(this)
        }
        assertEquals(listOf("com.example.radio"), received)
    }

    @Test
    fun networkReturnPostsDeviceOnlineOnceOnTheBus() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the callback the application registered at its start
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // single fails the test if the callback is registered zero times or more than once.
        val callback = shadowOf(connectivity).networkCallbacks.single { it is OnlineStateReceiver }
        BusProvider.getBus().register(this)
        try {
            // a first network comes back, then a second one joins: only the first posts
            callback.onAvailable(connectivity.activeNetwork!!)
            // The same active network is reported twice, and the expected list holds one "online",
            // so the second call must not post.
            callback.onAvailable(connectivity.activeNetwork!!)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            BusProvider.getBus().unregister(this)
        }
        assertEquals(listOf("online"), received)
    }
}
