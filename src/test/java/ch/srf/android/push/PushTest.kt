/*
 * Robolectric tests of push handling: before each test the Airship content provider is set up,
 * which starts the SDK, and after each test UAirship.land() tears it down, so every test works
 * against a fresh shared instance. Two tests hand a push message to the push manager with the
 * app's CustomNotificationFactory installed. They then read the posted notification back from the
 * NotificationManager shadow, using the id that delivery returns. A third test checks that
 * PushTagUpdater replaces the channel's tags.
 */
package ch.srf.android.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import apiserver.ApiServer
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.push.notification.CustomNotificationFactory
import ch.srf.android.push.notification.TestEnvCredentials
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import com.urbanairship.push.PushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set in takeOff and passed to the notification factory; it can only be read once the SDK is
     * up.
     */
    private lateinit var options: AirshipConfigOptions

    @Before
    fun takeOff() {
        // What Android does at application start with the provider of the manifest.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        options = UAirship.shared().airshipConfigOptions
    }

    @After
    fun land() = UAirship.land()

    @Test
    fun pushMessageIsShownThroughTheAppsNotificationFactory() {
        val pushManager = UAirship.shared().pushManager
        // Turned on so that delivery may post a user-visible notification for the shadow to
        // return.
        pushManager.userNotificationsEnabled = true
        pushManager.notificationProvider = CustomNotificationFactory(app, options, TestEnvCredentials("user", "secret"))

        val id = pushManager.deliverPush(
            PushMessage(mapOf(PushMessage.EXTRA_TITLE to "Storm warning", PushMessage.EXTRA_ALERT to "Gusts up to 100 km/h")),
        )

        // Notifications are looked up with a null tag and the id that deliverPush returned.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(null, id)
        assertEquals("Storm warning", notification.extras.getString(Notification.EXTRA_TITLE))
        // A title and alert with no style extra come out in the big text template.
        assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
    }

    @Test
    fun pushWhoseBigPictureIsMissingIsShownWithTheTextStyle() {
        val server = ApiServer.start()
        try {
            val pushManager = UAirship.shared().pushManager
            pushManager.userNotificationsEnabled = true
            pushManager.notificationProvider = CustomNotificationFactory(app, options, TestEnvCredentials("user", "secret"))
            // The style asks for a big picture from the local server, yet the assertions still
            // expect the big text template, so a picture the server does not deliver has to leave
            // the text style in place.
            val message = PushMessage(mapOf(
                PushMessage.EXTRA_TITLE to "Storm warning",
                PushMessage.EXTRA_ALERT to "Gusts up to 100 km/h",
                "com.urbanairship.style" to """{"type":"big_picture","big_picture":"${server.url("/app/images/storm.jpg")}"}""",
            ))

            // As in the SDK, the notification is built off the main thread; the image loader needs the main looper.
            val delivery = Executors.newSingleThreadExecutor().submit<Int> { pushManager.deliverPush(message) }
            // The main looper is idled every 10 ms while the worker delivers, so work it posts
            // there can run; the loop has no timeout and ends only when delivery finishes.
            while (!delivery.isDone) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            // get() rethrows a failure on the worker as an ExecutionException.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(null, delivery.get())
            assertEquals("Storm warning", notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
        } finally {
            server.close()
        }
    }

    @Test
    fun tagsAreReplacedThroughTheTagUpdater() {
        val channel = UAirship.shared().channel
        // Seeded with a tag outside the new set, so the final check shows replacement: after
        // updating to zurich and bern, old is gone.
        channel.tags = setOf("old")

        PushTagUpdater(UAirship.shared(), PushLocationPlaceholder()).updateTags(setOf("zurich", "bern"))

        assertEquals(setOf("zurich", "bern"), channel.tags)
    }
}
