/*
 * Configures hourly widget 62 through the shared config host, then checks the place id the
 * configure activity stored. It waits for the update work to write forecasts and the city name
 * into the same Glance state, and for the drawn widget to carry the hourly description built for
 * that city.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.glance.appwidget.state.getAppWidgetState
import ch.srf.meteo.R
import ch.srf.meteo.widget.forecast.WidgetConfigHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The hourly widget configured for a place: its update work draws the place's coming hours. */
// Real text measuring (the widget draws its texts into bitmaps).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HourlyForecastWidgetConfigTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = WidgetConfigHost(compose)

    @Test
    fun pickedPlaceIsStoredAndTheWidgetShowsItsComingHours() {
        val widget = host.configure(HourlyForecastWidgetReceiver::class.java, HourlyForecastWidgetConfigActivity::class.java, 62)
        val store = { runBlocking { getAppWidgetState(host.app, HourlyForecastWidgetStateDefinition, widget) } }
        assertEquals("8001", store().geoLocationId)

        // The city name is read only after this wait, once the update work has filled the state
        // with hourly forecasts.
        host.idleUntil { store().hourlyWidgetForecastsCount > 0 }
        assertEquals("Bern", store().cityName)
        // The expected text comes from the app's own string resource formatted with the city, and
        // it must equal one of the widget's descriptions exactly.
        val hours = host.app.getString(R.string.widget_hourly_description, "Bern")
        host.idleUntil { hours in host.descriptions(62) }
        assertTrue(hours in host.descriptions(62))
    }
}
