package ch.srf.meteo.widget

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.ErrorResult
import ch.srf.meteo.data.location.LocationSource
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.lang.reflect.Proxy
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The widgets' location: the device's current one (then cached), or the cached one when none comes in time. */
@RunWith(RobolectricTestRunner::class)
class GetCurrentOrCachedCoordinatesTest {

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
            File(context.filesDir, "coordinates_test.pb").apply { delete() }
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

    /** The device's location service answering one-shot requests with [location] (null: never answers). */
    private fun provider(location: Location?): CurrentLocationProvider {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentLocation" -> location?.let { Tasks.forResult(it) } ?: TaskCompletionSource<Location>().task
                else -> null
            }
        } as FusedLocationProviderClient
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        val config = AppConfig(MeteoFirebaseConfigManager(object : ErrorReporter {
            override fun report(throwable: Throwable) {}
        }), SrfEnvironment.PROD)
        return CurrentLocationProvider(config, client, scope, context)
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    @Test
    fun currentLocationIsReturnedAndStoredAsTheCurrentPlace() {
        val location = Location("test").apply { latitude = 46.95; longitude = 7.44 }
        val lookup = GetCurrentOrCachedCoordinates(provider(location), repository)

        // The location service answers on the main thread, which the test drives.
        val result = scope.async { lookup.invoke() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        val coordinates = runBlocking { result.await() }

        assertEquals(CoordinatesSuccess(Coordinates(Latitude(46.95), Longitude(7.44))), coordinates)
        assertEquals("8001", runBlocking { repository.getCurrentOneShot() }?.id?.value)
    }

    @Test
    fun withoutAnAnswerInFiveSecondsTheCachedPlaceIsUsed() = runTest {
        repository.setCurrent(Coordinates(Latitude(46.0), Longitude(8.95)))
        val cached = repository.getCurrentOneShot()!!.coordinates

        val result: LocationSource = GetCurrentOrCachedCoordinates(provider(null), repository).invoke()

        assertEquals(CoordinatesSuccess(cached), result)
    }

    @Test
    fun withoutAnAnswerAndWithoutACachedPlaceTheResultIsAnError() = runTest {
        val result = GetCurrentOrCachedCoordinates(provider(null), repository).invoke()

        assertTrue(result is ErrorResult)
    }
}
