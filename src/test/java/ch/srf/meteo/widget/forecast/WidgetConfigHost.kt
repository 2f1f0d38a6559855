package ch.srf.meteo.widget.forecast

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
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
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's part for the widget configure tests, a rule: the replacement server (stubs/server)
 * with the app's base URL settings pointed at it, closed after the test; the program's WorkManager
 * (its own worker map, work run at once), Bern stored as a place, a widget placed through
 * Robolectric's AppWidgetManager and configured in its activity; and reading the drawn widget.
 */
class WidgetConfigHost(private val compose: ComposeTestRule) : ExternalResource() {
    val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()
    val manager: AppWidgetManager = AppWidgetManager.getInstance(app)
    private val server = ApiServer.start().also { it.pointAppHere() }

    override fun before() {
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
    }

    override fun after() = server.close()

    /** Places a widget of [receiver], starts its configure activity and picks Bern there. */
    fun configure(receiver: Class<*>, activityClass: Class<out Activity>, appWidgetId: Int): GlanceId {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(appWidgetId, info.provider)
        val activity = Robolectric.buildActivity(
            activityClass,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
        ).setup().get()

        compose.waitUntil(20_000) { compose.onAllNodesWithText("Bern").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bern").performClick()
        compose.waitUntil(10_000) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return GlanceAppWidgetManager(app).getGlanceIdBy(appWidgetId)
    }

    /** Drives the main thread (the update work draws the widget there) until [done] or 30 s. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    /** The descriptions of the drawn widget's views, the items of its lists among them. */
    fun descriptions(appWidgetId: Int): List<String> = descriptions(shadowOf(manager).getViewFor(appWidgetId))

    private fun descriptions(view: View?): List<String> {
        if (view == null) return emptyList()
        val children = when (view) {
            is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).map { view.adapter.getView(it, null, view) }
            is ViewGroup -> (0 until view.childCount).map(view::getChildAt)
            else -> emptyList()
        }
        return listOfNotNull(view.contentDescription?.toString()) + children.flatMap(::descriptions)
    }

    /** The first view of the drawn widget that reacts to a tap. */
    fun tappable(appWidgetId: Int): View? = tappable(shadowOf(manager).getViewFor(appWidgetId))

    private fun tappable(view: View): View? =
        if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tappable(group.getChildAt(it)) } }
}
