/*
 * Calls the daily and flat daily forecast updaters directly with a probe Glance widget, a list of
 * widget ids and an ErrorResult as the coordinates, then reads each widget's stored state. Each
 * test places its own widget under ProbeReceiver with a distinct id, 31 to 34, and seeds its state
 * with a place id or the current-location flag. A place id leads to stored days, and the daily
 * updater returns NoUpdate; a current-location widget without coordinates and a failed server
 * request both return ForecastUpdateDone and leave the days empty. An empty widget list returns
 * NoUpdate without any server request.
 */
package ch.srf.meteo.widget.forecast

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.text.Text
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.location.ErrorResult
import ch.srf.meteo.widget.ForecastUpdateDone
import ch.srf.meteo.widget.NoUpdate
import ch.srf.meteo.widget.ServedForecastSources
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidgetStateDefinition
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastStateDefinition
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The forecast widget updaters write the fetched days of each widget's place into its stored state. */
@RunWith(RobolectricTestRunner::class)
class ForecastWidgetUpdaterTest {

    @get:Rule
    val apiServer = ApiServerRule()

    /** The widget the updaters redraw; none of its kind is placed here. */
    private object ProbeWidget : GlanceAppWidget() {
        // A fixed text; the tests check stored state, not what is drawn.
        override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { Text("probe") }
    }

    /**
     * Every widget placed by these tests has this receiver as provider, tying its id to
     * ProbeWidget.
     */
    class ProbeReceiver : GlanceAppWidgetReceiver() {
        override val glanceAppWidget: GlanceAppWidget = ProbeWidget
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sources = ServedForecastSources()
    private val geo = sources.geo
    private val fetch = sources.fetch

    /**
     * Registers ProbeReceiver as an installed provider and binds the id to it, so Glance can
     * return a GlanceId for that id.
     */
    private fun placedWidget(appWidgetId: Int): GlanceId {
        val manager = AppWidgetManager.getInstance(context)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, ProbeReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(appWidgetId, info.provider)
        return GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    }

    @Test
    fun dailyWidgetOfAPlaceGetsSixDaysAndTheWarningBadge() = runBlocking {
        val widget = placedWidget(31)
        updateAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) {
            it.toBuilder().setGeoLocationId("8001").build()
        }

        // The coordinates are an error, yet a widget with a fixed place id is still expected to be
        // fetched and stored.
        val result = UpdateDailyForecastWidget(context, geo, fetch)(ProbeWidget, listOf(widget), ErrorResult(Exception()))

        assertSame(NoUpdate, result)
        val store = getAppWidgetState(context, DailyForecastWidgetStateDefinition, widget)
        assertEquals(6, store.dailyWidgetForecastsCount)
        // Each stored day carries a two-character short day name.
        assertEquals(2, store.dailyWidgetForecastsList[0].dayShort.length)
        // Bern has an orange warning on the replacement server.
        assertTrue(store.hasWeatherWarningIconInfo())
        assertEquals(0xFFFF8A00, store.weatherWarningIconInfo.backgroundColor)
    }

    @Test
    fun flatWidgetStoresTheNameOfItsPlaceAndAWeekWithoutWarning() = runBlocking {
        val widget = placedWidget(32)
        updateAppWidgetState(context, FlatDailyForecastStateDefinition, widget) {
            it.toBuilder().setGeoLocationId("8002").build()
        }

        // The return value is not checked here, only the stored state.
        UpdateFlatDailyForecastWidget(context, geo, fetch)(ProbeWidget, listOf(widget), ErrorResult(Exception()))

        val store = getAppWidgetState(context, FlatDailyForecastStateDefinition, widget)
        assertEquals("Zürich", store.cityName)
        // The flat widget stores seven days where the daily one stores six.
        assertEquals(7, store.dailyWidgetForecastsCount)
        assertFalse(store.hasWeatherWarningIconInfo())
    }

    @Test
    fun currentLocationWidgetWithoutCoordinatesAsksForARetry() = runBlocking {
        val widget = placedWidget(33)
        updateAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) {
            // No place id and no coordinates leave nothing to fetch.
            it.toBuilder().setIsCurrentLocation(true).build()
        }

        val result = UpdateDailyForecastWidget(context, geo, fetch)(ProbeWidget, listOf(widget), ErrorResult(Exception()))

        assertSame(ForecastUpdateDone, result)
        assertEquals(0, getAppWidgetState(context, DailyForecastWidgetStateDefinition, widget).dailyWidgetForecastsCount)
    }

    @Test
    fun serverErrorLeavesTheStateAndAsksForARetry() = runBlocking {
        val widget = placedWidget(34)
        updateAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) {
            it.toBuilder().setGeoLocationId("8003").build()
        }
        // Makes the next request fail, so the stored days must stay at zero.
        apiServer.server.failNext(1)

        val result = UpdateDailyForecastWidget(context, geo, fetch)(ProbeWidget, listOf(widget), ErrorResult(Exception()))

        assertSame(ForecastUpdateDone, result)
        assertEquals(0, getAppWidgetState(context, DailyForecastWidgetStateDefinition, widget).dailyWidgetForecastsCount)
    }

    @Test
    fun noPlacedWidgetsMeansNoFetch() = runBlocking {
        // Counting requests before the call shows any request the updater made as a difference.
        val before = apiServer.server.requests().size

        assertSame(NoUpdate, UpdateDailyForecastWidget(context, geo, fetch)(ProbeWidget, emptyList(), ErrorResult(Exception())))
        assertEquals(before, apiServer.server.requests().size)
    }
}
