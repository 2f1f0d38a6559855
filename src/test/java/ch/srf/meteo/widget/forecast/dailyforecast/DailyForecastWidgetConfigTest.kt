package ch.srf.meteo.widget.forecast.dailyforecast

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.glance.appwidget.state.getAppWidgetState
import ch.srf.meteo.widget.forecast.WidgetConfigHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The launcher places a daily widget and starts its configure activity; the place picked there is
 * stored, the widget's update work draws that place's days, and a tap opens the place in the app.
 */
// Real text measuring (the widget draws its texts into bitmaps).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DailyForecastWidgetConfigTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = WidgetConfigHost(compose)

    @Test
    fun pickedPlaceIsStoredAndTheWidgetShowsItsDays() {
        val widget = host.configure(DailyForecastWidgetReceiver::class.java, DailyForecastWidgetConfigActivity::class.java, 61)
        val store = { runBlocking { getAppWidgetState(host.app, DailyForecastWidgetStateDefinition, widget) } }
        assertEquals("8001", store().geoLocationId)

        // The widget's update work fetched the place's days; the drawn widget describes each.
        host.idleUntil { store().dailyWidgetForecastsCount > 0 }
        val days = store().dailyWidgetForecastsList.map { it.dayFull }
        assertEquals(6, days.size)
        val drawsAll = { days.all { day -> host.descriptions(61).any { it.startsWith(day) } } }
        host.idleUntil(drawsAll)
        assertTrue(drawsAll())

        // Tapping the widget opens the place's local forecast in the app.
        host.tappable(61)!!.performClick()
        val started = shadowOf(host.app as Application).nextStartedActivity
        val link = started.getParcelableExtra("ACTION_INTENT", Intent::class.java) ?: started
        assertEquals("meteoapp://home/localforecast/8001", link.dataString)
    }
}
