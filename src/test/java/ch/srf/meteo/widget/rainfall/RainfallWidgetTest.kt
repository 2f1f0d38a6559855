/*
 * Runs the rainfall widget's update worker through a test WorkManager that uses the application's
 * own worker factory, with widget id 71 bound to the rainfall receiver in Robolectric's
 * AppWidgetManager. The main looper is advanced until the drawn view holds the map image, then the
 * light map file, the image's drawable and the label text are checked. views flattens a view
 * hierarchy, and mapImage picks the ImageView whose content description is the rain map string.
 */
package ch.srf.meteo.widget.rainfall

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.R
import ch.srf.meteo.data.ApiServerRule
import java.io.File
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A placed rainfall widget, updated by its worker through the application's worker map, shows the server's rain map. */
@RunWith(RobolectricTestRunner::class)
class RainfallWidgetTest {
    @get:Rule
    val apiServer = ApiServerRule()
    private val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()

    @Test
    fun widgetShowsTheRainMapOfTheServersLayerAndItsLabel() {
        // SynchronousExecutor makes enqueued work run at once on the calling thread, and the
        // factory is taken from the application's own WorkManager configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        // Robolectric's AppWidgetManager stands in for the launcher: a rainfall widget is placed.
        val manager = AppWidgetManager.getInstance(app)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, RainfallWidgetReceiver::class.java) }
        // The provider is installed before the id is bound to it, so the manager knows a rainfall
        // widget with id 71.
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(71, info.provider)

        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(UpdateRainfallWidgetWorker::class.java))

        // Up to 30 seconds of wall clock, advancing the main looper 10 ms at a time; if the image
        // never appears, the assertions below fail.
        val deadline = System.currentTimeMillis() + 30_000
        while (mapImage(shadowOf(manager).getViewFor(71)) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // The rain map the update stored from the server's precipitation layer is drawn, under the
        // layer's label.
        assertTrue(File(app.filesDir, "rainfall-widget-light.png").length() > 0)
        assertNotNull(mapImage(shadowOf(manager).getViewFor(71))?.drawable)
        assertTrue(views(shadowOf(manager).getViewFor(71)).any { it is TextView && it.text.toString() == "Niederschlag" })
    }

    /**
     * Null while there is no view yet or no ImageView with the map description, which keeps the
     * wait loop going.
     */
    private fun mapImage(view: View?): ImageView? = view?.let(::views)?.filterIsInstance<ImageView>()
        ?.firstOrNull { it.contentDescription == app.getString(R.string.widget_rainfall_map) }

    /**
     * Depth first with the parent first: for a group with children A and B, the list is the group,
     * then A's subtree, then B's subtree.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
