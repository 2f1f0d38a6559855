package ch.srf.meteo

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import java.io.File
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The hourly worker refreshes stored places through the repository and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class UpdateForecastsWorkerTest {

    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer.start()
            server.pointAppHere()
        }

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, "update_forecasts_test.pb").apply { delete() }
        }
    )
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
        .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
        .build()
    private val reporter = NetworkListener { }
    private val repository = OfflineFirstWeatherLocationRepository(
        Clock.systemUTC(),
        db.weatherLocationDao(),
        CurrentLocationSource(db.weatherLocationDao(), preferences),
        reporter,
        RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
        WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
        RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
    )
    private val workerFactory = object : WorkerFactory() {
        override fun createWorker(context: Context, className: String, params: WorkerParameters) =
            UpdateForecastsWorker.Factory { repository }.create(context, params)
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    private suspend fun storeFavorite(id: String) = repository.add(
        SearchItem(
            LocationId(id), LocationName("Bern"), null, null, null,
            Coordinates(Latitude(46.95), Longitude(7.44)), Instant.now(), null,
        )
    )

    private fun runWorker() = runBlocking {
        TestListenableWorkerBuilder.from(context, UpdateForecastsWorker::class.java)
            .setWorkerFactory(workerFactory)
            .build()
            .doWork()
    }

    @Test
    fun storedFavoriteIsRefreshedFromTheServer() {
        runBlocking { storeFavorite("8001") }

        assertEquals(ListenableWorker.Result.success(), runWorker())

        val stored = runBlocking { db.weatherLocationDao().observeLocation("8001").first()!! }
        assertNotNull(stored.location.dataUpdatedAt)
        assertEquals(7, stored.dayForecasts.size)
        assertTrue(server.requests().any { "8001" in it })
    }

    @Test
    fun serverErrorFailsTheWork() {
        runBlocking { storeFavorite("8003") }
        server.failNext(1)

        assertEquals(ListenableWorker.Result.failure(), runWorker())
    }
}
