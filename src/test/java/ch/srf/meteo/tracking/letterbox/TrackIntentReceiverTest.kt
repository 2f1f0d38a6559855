/*
 * Covers two tracking paths: a share-chooser result broadcast to TrackIntentReceiver must become a
 * hidden analytics event on the library's event bus, and a page's tracking event must carry its
 * title label but no contentId label. The first test collects bus events through a listener and
 * detaches it in finally; the second builds its own AnalyticsContext and destroys it in finally.
 */
package ch.srf.meteo.tracking.letterbox

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.Srf
import ch.srf.android.analytics.AnalyticsContext
import ch.srf.android.analytics.Constants
import ch.srf.android.core.event.EventBus
import ch.srf.meteo.interfaces.ITrackable
import ch.srf.meteo.receivers.TrackIntentReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackIntentReceiverTest {

    @Test
    fun chosenShareTargetIsTrackedAsHiddenClick() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // what the Application does at start for the older library
        Srf.setup(app).build()
        val events = mutableListOf<EventBus.Event>()
        // The listener appends every event it is handed, so the assertion can search them all.
        val bus = EventBus { events += it }.attach()
        try {
            // An explicit component intent reaches the receiver without any filter; the extra is
            // the one the chooser adds for the picked target.
            val intent = Intent(app, TrackIntentReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose"))
            app.sendBroadcast(intent)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            bus.detach()
        }
        // single fails on zero or several send events, and the cast fails if the tracked event is
        // not the hidden kind.
        val event = events.single { it.name == Constants.Events.SEND_ANALYTICS_EVENT }.dto as HiddenTrackAnalyticsEvent
        assertTrue(event.isHidden)
        // The model's value is the chosen component's class name.
        assertEquals("com.example.mail.Compose", event.model.eventValue)
    }

    @Test
    fun aPageViewDoesNotGiveItsTitleAsContentId() {
        val page = object : ITrackable {
            override fun getSrgTitle() = "Unwetterwarnungen"
        }
        val context = AnalyticsContext()
        try {
            val event = TrackAnalyticsEvent("Unwetterwarnungen", TrackingModel(page)).doPrepare(context)
            assertEquals("Unwetterwarnungen", event.getLabel("title"))
            // The title is given both as the event name and by the page, yet contentId must stay
            // unset.
            assertNull(event.getLabel("contentId"))
        } finally {
            context.destroy()
        }
    }
}
