package ch.srf.meteo.data

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The data tests' shared set-up (Robolectric tests). */

/**
 * The replacement server (stubs/server) of one test, the app's base URL settings pointed at it: a
 * rule, started when the test is made (before the test's later fields build their clients on
 * those settings) and closed after the test.
 */
class ApiServerRule : ExternalResource() {
    val server: ApiServer = ApiServer.start().also { it.pointAppHere() }

    override fun after() = server.close()
}

/** The app's remote config on a fresh FirebaseApp of a test project; its errors go to [reported]. */
fun testConfigManager(reported: MutableList<Throwable> = mutableListOf()): MeteoFirebaseConfigManager {
    FirebaseApp.clearInstancesForTest()
    FirebaseApp.initializeApp(
        ApplicationProvider.getApplicationContext(),
        FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
    )
    return MeteoFirebaseConfigManager(object : ErrorReporter {
        override fun report(throwable: Throwable) {
            reported += throwable
        }
    })
}

/** Retrofit onto the forecast API base URL that the replacement server's pointAppHere() set. */
fun forecastApiRetrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
    .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
    .build()

/**
 * An in-memory database and the app preferences (in a fresh file named [preferencesFile]); the
 * offline-first repository over them and the forecast API (built when first used). [close] after each test.
 */
class LocationStoreFixture(preferencesFile: String) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    val scope = CoroutineScope(Dispatchers.IO + Job())
    val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, preferencesFile).apply { delete() }
        }
    )
    val currentLocation = CurrentLocationSource(db.weatherLocationDao(), preferences)
    val reporter = NetworkListener { }

    val repository: OfflineFirstWeatherLocationRepository by lazy {
        val retrofit = forecastApiRetrofit()
        OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(),
            db.weatherLocationDao(),
            currentLocation,
            reporter,
            RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
        )
    }

    fun close() {
        scope.cancel()
        db.close()
    }
}
