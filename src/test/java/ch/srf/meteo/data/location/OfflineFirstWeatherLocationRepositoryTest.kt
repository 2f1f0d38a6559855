package ch.srf.meteo.data.location

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.android.network.NetworkListener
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The offline-first repository over Room and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OfflineFirstWeatherLocationRepositoryTest {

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
            File(context.filesDir, "offline_first_test.pb").apply { delete() }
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

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    @Test
    fun fetchedForecastIsStoredAndComesBackThroughTheFlow() = runBlocking {
        val location = withTimeout(20_000) { repository.get("8001").filterNotNull().first() }

        assertEquals("Bern", location.name.value)
        assertEquals(7, location.forecast.daily.size)
        assertEquals(listOf("Sturmböen"), location.warnings.map { it.title.value })
        assertEquals(7, db.weatherLocationDao().observeLocation("8001").first()!!.dayForecasts.size)
    }

    @Test
    fun serverErrorLeavesTheCachedForecastInPlace() = runBlocking {
        withTimeout(20_000) { repository.get("8003").filterNotNull().first() }

        server.failNext(1)
        assertEquals(UpdateLocationResult.FAILURE, repository.updateData("8003", Instant.now()))

        val cached = withTimeout(20_000) { repository.get("8003").filterNotNull().first() }
        assertEquals(7, cached.forecast.daily.size)
        assertEquals(listOf("Hitze"), cached.warnings.map { it.title.value })
    }
}
