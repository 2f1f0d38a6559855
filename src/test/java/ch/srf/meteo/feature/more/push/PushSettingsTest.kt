package ch.srf.meteo.feature.more.push

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.AppFeatures
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.common.location.LocationRefHolder
import androidx.lifecycle.SavedStateHandle
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.feature.more.push.location.GetAllPushWeatherLocation
import ch.srf.meteo.feature.more.push.location.GetPushWeatherLocation
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel
import ch.srf.meteo.feature.more.push.location.PushLocationUiState
import ch.srf.meteo.MainViewModel
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.devevent.DevEvent
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import de.talvario.sdk.android.Talvario
import kotlin.time.Duration.Companion.seconds
import org.robolectric.Robolectric
import featuretoggles.FeatureToggles
import java.io.File
import app.weather.AlarmRegionId
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushTagUpdate
import tags.PushTagFormatter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Push settings of the device location: what is switched is stored and read back as state. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, "push_settings_test.pb").apply { delete() }
        }
    )
    private val network = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope)

    private fun repository(): OfflineFirstWeatherLocationRepository {
        // no request is made on these paths
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi)).build()
        val reporter = NetworkListener { }
        return OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(), db.weatherLocationDao(),
            CurrentLocationSource(db.weatherLocationDao(), preferences), reporter,
            RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
        )
    }

    @After
    fun tearDown() {
        UAirship.land()
        scope.cancel()
        db.close()
    }

    private fun <T> awaitState(state: StateFlow<T>, matches: (T) -> Boolean): T {
        val collector = scope.launch(Dispatchers.Unconfined) { state.collect { } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!matches(state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return state.value
    }

    @Test
    fun deviceLocationPushChosenIsStoredAndShownInThePushSettings() {
        val repository = repository()
        val updatePushTag = UpdatePushTag(repository, preferences)
        val viewModel = PushSettingsViewModel(
            network, LocationRefHolder(repository), FeatureToggles(setOf(AppFeatures.locationPushes)), preferences,
        )

        runBlocking { updatePushTag(PushTagUpdate(true, 0, "UserLocation", PushTag.MEDIUM_AND_HIGH)) }
        val content = awaitState(viewModel.uiState) {
            (it as? PushSettingsContent)?.current?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        } as PushSettingsContent
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, content.current?.warningsPush)
        assertTrue(content.isLocationPushEnabled)
        assertTrue(content.isLocationPushFeatureAvailable)

        // Medium and high switched off: the device location takes no pushes any more.
        runBlocking { updatePushTag(PushTagUpdate(false, 0, "UserLocation", PushTag.MEDIUM_AND_HIGH)) }
        val off = awaitState(viewModel.uiState) {
            (it as? PushSettingsContent)?.isLocationPushEnabled == false
        } as PushSettingsContent
        assertEquals(WarningsPush.OFF, off.current?.warningsPush)
        assertFalse(off.isLocationPushEnabled)
    }

    @Test
    fun warningTagsOfAFavouriteReachThePushChannelAndPushOffRemovesThem() = runBlocking {
        // What Android does at application start with the push provider of the manifest.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        val airship = UAirship.shared()
        val repository = repository()
        db.weatherLocationDao().upsert(
            LocationEntity(
                "8001", 5, "Bern", "Bern", null, null, "CH", Instant.now(), Instant.now(), true,
                WarningsPush.ALL, 0, LocationCoordinates(46.95, 7.44),
            ),
        )
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        val reporter = object : ErrorReporter {
            override fun report(throwable: Throwable) {}
        }
        val authStore = AuthDataStoreFactory.create(scope) { File(context.filesDir, "push_settings_auth_test.pb") }
        // The tags reach the channel as the running app's main view model sends them.
        MainViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsRainMapPreferences(preferences),
            UpdateWelcomeOnboardingAppStats(preferences),
            GetWeatherWarningPushTags(
                LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet()),
            ),
            PushTagUpdater(airship, PushLocationPlaceholder()),
            ConsentManager(context, scope),
            AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD),
            network,
            context,
            SrfCommonPreferencesRepository(context, false, 10.seconds),
            LoginWithBrowser(Talvario.getInstance(context), "app://redirect", "https://login.invalid", authStore, NetworkListener { }),
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository {
                override fun logEvent(devEvent: DevEvent) {}
            })),
            PushPermission(),
        )
        val region = AlarmRegionId(5)

        awaitTags(airship, setOf(PushTagFormatter.format(PushTag.MEDIUM_AND_HIGH, region), PushTagFormatter.format(PushTag.LOW, region)))

        UpdatePushTag(repository, preferences)(PushTagUpdate(false, 5, "8001", PushTag.MEDIUM_AND_HIGH))
        awaitTags(airship, emptySet())
    }

    private fun awaitTags(airship: UAirship, expected: Set<String>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (airship.channel.tags != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, airship.channel.tags)
    }

    @Test
    fun pushPerPlaceSwitchesTheLowTagOnAndOff() {
        val repository = repository()
        val permissions = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Granted) }
        val viewModel = PushLocationSettingsViewModel(
            SavedStateHandle(mapOf("locationId" to "UserLocation")),
            GetPushWeatherLocation(repository, preferences),
            UpdatePushTag(repository, preferences),
            permissions,
        )

        viewModel.onUpdateTag(PushTagUpdate(true, 0, "UserLocation", PushTag.LOW))
        val all = awaitState(viewModel.uiState) {
            (it as? PushLocationUiState.Content)?.location?.warningsPush == WarningsPush.ALL
        } as PushLocationUiState.Content
        assertEquals(WarningsPush.ALL, all.location.warningsPush)
        assertTrue(all.areLocationPermissionsGranted)

        // Low off keeps medium and high.
        viewModel.onUpdateTag(PushTagUpdate(false, 0, "UserLocation", PushTag.LOW))
        val mediumAndHigh = awaitState(viewModel.uiState) {
            (it as? PushLocationUiState.Content)?.location?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        } as PushLocationUiState.Content
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, mediumAndHigh.location.warningsPush)
    }

    @Test
    fun allPushLocationsStartWithTheDeviceLocationAndLeaveOutFavouritesWithoutPushInfo() = runBlocking {
        val repository = repository()
        val dao = db.weatherLocationDao()
        dao.upsert(
            LocationEntity(
                "8001", 5, "Bern", "Bern", null, null, "CH", Instant.now(), Instant.now(), true,
                WarningsPush.MEDIUM_AND_HIGH, 0, LocationCoordinates(46.95, 7.44),
            ),
        )
        // No warning region, so no push info.
        dao.upsert(
            LocationEntity(
                "9001", null, null, "Paris", null, null, "FR", Instant.now(), Instant.now(), true,
                null, 1, LocationCoordinates(48.85, 2.35),
            ),
        )

        val locations = withTimeout(10_000) { GetAllPushWeatherLocation(repository, preferences).invoke().first() }

        assertEquals(listOf("UserLocation", "8001"), locations.map { it.id.value })
        assertTrue(locations.first().isUserLocation)
        assertEquals(WarningsPush.OFF, locations.first().warningsPush)
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, locations[1].warningsPush)
    }
}
