package ch.srf.meteo.feature.more.homepage

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.feature.more.animations.AnimationsPreferenceHolder
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import java.io.File
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The days-preview option chosen in the home page settings is stored and comes back as state. */
@RunWith(RobolectricTestRunner::class)
class HomePageSettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, "home_page_settings_test.pb").apply { delete() }
        }
    )

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    @Test
    fun chosenDaysPreviewIsStoredAndShown() {
        // no request is made on this path
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi)).build()
        val reporter = NetworkListener { }
        val repository = OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(), db.weatherLocationDao(),
            CurrentLocationSource(db.weatherLocationDao(), preferences), reporter,
            RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
        )
        val viewModel = HomePageSettingsViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsPreferencesSnapshot(preferences),
            AnimationsPreferenceHolder(preferences),
            AnimationsRainMapPreferences(preferences),
            LocationEventHolder(),
            repository,
            preferences,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope),
        )

        val collector = scope.launch(Dispatchers.Unconfined) { viewModel.daysPreviewSetting.collect { } }

        viewModel.setDaysPreview(DaysPreviewSetting.SIX_DAYS)

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.daysPreviewSetting.value != DaysPreviewSetting.SIX_DAYS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        assertEquals(DaysPreviewSetting.SIX_DAYS, viewModel.daysPreviewSetting.value)
    }
}
