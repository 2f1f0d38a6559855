/*
 * Checks two widget pieces on their own: Glance state of the hourly widget is kept separately for
 * each placed widget, and the widget's tap action opens the local forecast of its place through a
 * deep link. Two ids bound to the same provider get separate GlanceIds, and a write to one must
 * leave the other's place id unset and its current-location flag false.
 */
package ch.srf.meteo.widget.forecast

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.StartActivityIntentAction
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastWidgetStateDefinition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetStateTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachPlacedWidgetKeepsItsOwnStore() = runBlocking {
        // two widgets placed by the launcher (Robolectric's AppWidgetManager stands in for it)
        val manager = AppWidgetManager.getInstance(context)
        // The provider is named by a class-name string only; state storage is keyed by the
        // GlanceId, not by a receiver.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, "ch.srf.meteo.HourlyProbe") }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(21, info.provider)
        shadowOf(manager).bindAppWidgetId(22, info.provider)
        val glance = GlanceAppWidgetManager(context)
        // Ids 21 and 22 yield distinct GlanceIds, whose stores must stay apart.
        val first = glance.getGlanceIdBy(21)
        val second = glance.getGlanceIdBy(22)

        updateAppWidgetState(context, HourlyForecastWidgetStateDefinition, first) {
            it.toBuilder().setGeoLocationId("8001").build()
        }

        assertEquals("8001", getAppWidgetState(context, HourlyForecastWidgetStateDefinition, first).geoLocationId)
        val other = getAppWidgetState(context, HourlyForecastWidgetStateDefinition, second)
        assertEquals("", other.geoLocationId)
        assertFalse(other.isCurrentLocation)
    }

    @Test
    fun tappingAWidgetOpensTheLocalForecastOfItsPlace() {
        // The cast fails the test if the action does not start an activity from an intent.
        val action = LocalForecastAction.localForecastIntent("8001") as StartActivityIntentAction
        assertEquals(Intent.ACTION_VIEW, action.intent.action)
        // The place id becomes the last path segment of the deep link.
        assertEquals("meteoapp://home/localforecast/8001", action.intent.dataString)
    }
}
