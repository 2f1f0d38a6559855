/*
 * Calls UpdateRainfallWidget directly, built on the test server's maps API, and checks what it
 * writes to the rainfall widget state and files. The image loading answers on the main thread, so
 * each call runs in an IO coroutine while drivingMainThread advances the main looper. The widget
 * list holds one Glance id for bound widget 41 and is made on first use. The tests cover a
 * successful update, a failing first request that leads to the error state, and a plain write and
 * read of the stored state.
 */
package ch.srf.meteo.widget.rainfall

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.test.core.app.ApplicationProvider
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.map.usecase.GetRainMapTeaserImage
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.widget.ForecastUpdateDone
import ch.srf.meteo.widget.NoUpdate
import android.os.Looper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rainfall widgets' state: the rain map teaser of the replacement server's precipitation group. */
@RunWith(RobolectricTestRunner::class)
class UpdateRainfallWidgetTest {

    @get:Rule
    val apiServer = ApiServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun updater(): UpdateRainfallWidget {
        val config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
        // The base URL is read from the ApiClient.baseUrlKey system property, so the maps API
        // reaches whatever server that property names during the test.
        val mapsApi = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        return UpdateRainfallWidget(GetRainMapTeaserImage(mapsApi, config, NetworkListener { }), context)
    }

    /** Runs [block] off the main thread while the test drives the main thread (the image loader answers there). */
    private fun <T> drivingMainThread(block: suspend () -> T): T {
        // The block runs on an IO thread, so this thread stays free to drive the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 10 ms of looper time for up to 30 s of wall clock; await then returns the
        // result or rethrows the block's exception, and after a timeout it blocks until the block
        // ends.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return runBlocking { result.await() }
    }

    /**
     * first() reads the state currently in the DataStore and stops collecting.
     */
    private fun state() = runBlocking { RainfallWidgetStateDefinition.getDataStore(context, "").data.first() }

    /** One rainfall widget placed by the launcher (Robolectric's AppWidgetManager stands in for it). */
    private val widgets by lazy {
        val manager = AppWidgetManager.getInstance(context)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, "ch.srf.meteo.RainfallProbe") }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(41, info.provider)
        // The widget must be bound before this call, which maps id 41 to the GlanceId the updater
        // receives.
        listOf(GlanceAppWidgetManager(context).getGlanceIdBy(41))
    }

    @Test
    fun placedWidgetsGetTheRainMapImagesAndTheirLabel() {
        val updater = updater()
        val result = drivingMainThread { updater.invoke(widgets, CoordinatesSuccess(Coordinates(Latitude(46.95), Longitude(7.44)))) }

        // A successful update returns NoUpdate, while the failing case below returns
        // ForecastUpdateDone.
        assertSame(NoUpdate, result)
        // The cast fails the test if the stored state is anything other than Success.
        val state = state() as Success
        assertEquals("Niederschlag", state.label)
        assertEquals(46.95, state.latitude!!, 0.0)
        assertTrue(File(context.filesDir, "rainfall-widget-light.png").length() > 0)
        assertTrue(File(context.filesDir, "rainfall-widget-dark.png").length() > 0)
    }

    @Test
    fun withoutTheMapGroupTheWidgetsShowTheErrorAndAskForARetry() {
        val updater = updater()
        // One failed request is enough for the update to store RainfallError and return
        // ForecastUpdateDone.
        apiServer.server.failNext(1)

        assertSame(ForecastUpdateDone, drivingMainThread { updater.invoke(widgets, CoordinatesSuccess(Coordinates(Latitude(46.95), Longitude(7.44)))) })
        assertSame(RainfallError.INSTANCE, state())
    }

    @Test
    fun storedStateSurvivesAWriteAndARead() = runBlocking {
        // Comparing with a freshly built Success needs the stored value to come back equal field
        // by field, with its null fields still null.
        setMapWidgetState(context, Success(5L, null, null, 8.5))

        assertEquals(Success(5L, null, null, 8.5), state())
    }
}
