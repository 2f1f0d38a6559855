/*
 * Runs UpdateAllWidgetsWorker end to end for one placed daily widget. The widget is bound through
 * Robolectric's AppWidgetManager and given place 8001 in its Glance state; the worker is then
 * built through a WorkerFactory delegating to UpdateAllWidgetsWorker.Factory, whose five lambdas
 * create the rainfall, hourly, daily and flat daily updaters and the coordinate lookup. The
 * forecast updaters share the readers of ServedForecastSources, and the lookup uses a proxy
 * location client answering with Bern's coordinates. WorkManager is initialised with a synchronous
 * executor first. The worker runs in the fixture's scope while the test advances the main looper,
 * and afterwards the widget's state must hold six days and the name Bern.
 */
package ch.srf.meteo.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.map.usecase.GetRainMapTeaserImage
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidgetReceiver
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidgetStateDefinition
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidget
import ch.srf.meteo.widget.rainfall.UpdateRainfallWidget
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The application's 15-minute widget work refreshes the placed widgets from the replacement server. */
// Real text measuring (the widget draws its texts into bitmaps).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UpdateAllWidgetsWorkerTest {

    @get:Rule
    val apiServer = ApiServerRule()

    /**
     * A location store on its own file, shared by the coordinate lookup and closed after the test.
     */
    private val fixture = LocationStoreFixture("all_widgets_test.pb")
    private val context = fixture.context
    private val scope = fixture.scope
    /**
     * Its reporter, geo and fetch are handed to every forecast updater built in the factory.
     */
    private val sources = ServedForecastSources()
    private val reporter = sources.reporter
    private val geo = sources.geo
    private val fetch = sources.fetch

    @After
    fun tearDown() = fixture.close()

    /**
     * Returns a new config on each call; the test calls it once and passes the result to both the
     * rainfall teaser and the coordinate lookup.
     */
    private fun config() = AppConfig(testConfigManager(), SrfEnvironment.PROD)

    /** The device's location service, answering with Bern. */
    private fun coordinates(config: AppConfig): GetCurrentOrCachedCoordinates {
        val location = Location("test").apply { latitude = 46.95; longitude = 7.44 }
        // Only getCurrentLocation gets an answer, an already finished task holding Bern; every
        // other client method returns null.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name == "getCurrentLocation") Tasks.forResult(location) else null
        } as FusedLocationProviderClient
        return GetCurrentOrCachedCoordinates(CurrentLocationProvider(config, client, scope, context), fixture.repository)
    }

    @Test
    fun placedDailyWidgetGetsItsPlacesDaysAndIsDrawn() {
        // Initialised before the widget is placed; the synchronous executor runs enqueued work at
        // once instead of on a background thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The launcher places a daily widget (Robolectric's AppWidgetManager stands in for it) for Bern.
        val manager = AppWidgetManager.getInstance(context)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, DailyForecastWidgetReceiver::class.java) }
        shadowOf(manager).addInstalledProvider(info)
        // Binding id 51 to the daily receiver lets Glance map it to a GlanceId below.
        shadowOf(manager).bindAppWidgetId(51, info.provider)
        val widget = GlanceAppWidgetManager(context).getGlanceIdBy(51)
        runBlocking {
            // Only the place id is set; days and city name are left for the worker to fill in.
            updateAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) { it.toBuilder().setGeoLocationId("8001").build() }
        }

        val config = config()
        // The maps API's base URL is read from the system property named by ApiClient.baseUrlKey.
        val mapsApi = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        // The factory takes creators rather than instances, in the order rainfall, hourly, daily,
        // flat daily, coordinates.
        val factory = UpdateAllWidgetsWorker.Factory(
            { UpdateRainfallWidget(GetRainMapTeaserImage(mapsApi, config, reporter), context) },
            { UpdateHourlyForecastWidget(context, geo, fetch, reporter) },
            { UpdateDailyForecastWidget(context, geo, fetch) },
            { UpdateFlatDailyForecastWidget(context, geo, fetch) },
            { coordinates(config) },
        )
        val worker = TestListenableWorkerBuilder<UpdateAllWidgetsWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                // The class name is ignored: every request is answered by the test's factory, so
                // the built worker gets the dependencies above.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                    factory.create(appContext, workerParameters)
            })
            .build()

        // The location service and the widget drawing answer on the main thread, which the test drives.
        val run = scope.async { worker.doWork() }
        // Advances the main looper in 10 ms steps until the worker's coroutine completes.
        while (!run.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(ListenableWorker.Result.success(), runBlocking { run.await() })
        // Six days and the name Bern show the daily updater fetched place 8001 and wrote the
        // result into this widget's store.
        assertEquals(6, runBlocking { getAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) }.dailyWidgetForecastsCount)
        assertEquals("Bern", runBlocking { getAppWidgetState(context, DailyForecastWidgetStateDefinition, widget) }.cityName)
    }
}
