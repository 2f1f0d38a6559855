package ch.srf.meteo.widget.forecast.dailyforecast

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import ch.srf.meteo.AppComponent
import ch.srf.meteo.HiltMeteoApplication
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The launcher places a daily widget and starts its configure activity; the place picked there
 * is stored, and the widget's update work draws that place's days.
 */
// Real text measuring (the widget draws its texts into bitmaps).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DailyForecastWidgetConfigTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()

    @After
    fun tearDown() = server.close()

    @Test
    fun pickingAPlaceStoresItAndTheWidgetShowsItsDays() {
        // WorkManager with the application's own worker map, running work at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        runBlocking {
            val repository = (app.generatedComponent() as AppComponent).buildLocationRepository()
            repository.add(
                SearchItem(
                    LocationId("8001"), LocationName("Bern"), AlarmRegion(AlarmRegionId(101), AlarmRegionName("Bern Mittelland")), null, null,
                    Coordinates(Latitude(46.95), Longitude(7.44)), Instant.now(), null,
                )
            )
            repository.updateData("8001", Instant.now())
        }
        // Robolectric's AppWidgetManager stands in for the launcher: a daily widget is placed.
        val manager = AppWidgetManager.getInstance(app)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, DailyForecastWidgetReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(61, info.provider)
        val activity = Robolectric.buildActivity(
            DailyForecastWidgetConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 61),
        ).setup().get()

        compose.waitUntil(20_000) { compose.onAllNodesWithText("Bern").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bern").performClick()
        compose.waitUntil(10_000) { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val widget = GlanceAppWidgetManager(app).getGlanceIdBy(61)
        val store = { runBlocking { getAppWidgetState(app, DailyForecastWidgetStateDefinition, widget) } }
        assertEquals("8001", store().geoLocationId)
        // The widget's update work fetched the place's days; the drawn widget describes each.
        val deadline = System.currentTimeMillis() + 30_000
        while (store().dailyWidgetForecastsCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val days = store().dailyWidgetForecastsList.map { it.dayFull }
        assertEquals(6, days.size)
        while (!drawsAll(shadowOf(manager).getViewFor(61), days) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue(drawsAll(shadowOf(manager).getViewFor(61), days))
    }

    private fun drawsAll(view: View?, days: List<String>): Boolean {
        val descriptions = view?.let(::descriptions).orEmpty()
        return days.all { day -> descriptions.any { it.startsWith(day) } }
    }

    /** The descriptions of the drawn views, the items of the widget's list among them. */
    private fun descriptions(view: View): List<String> {
        val children = when (view) {
            is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).map { view.adapter.getView(it, null, view) }
            is ViewGroup -> (0 until view.childCount).map(view::getChildAt)
            else -> emptyList()
        }
        return listOfNotNull(view.contentDescription?.toString()) + children.flatMap(::descriptions)
    }
}
