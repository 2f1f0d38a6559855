package ch.srf.meteo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.session.MediaSessionService
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.webview.LogOpenLinkEvent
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
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import ch.srf.meteo.feature.player.AudioPlayerService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import de.talvario.sdk.android.Talvario
import featuretoggles.FeatureToggles
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The main view model connects the audio players' controller to the app's audio session service;
 * the items that controller plays are gathered for the full-size player.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelAudioTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val server = ApiServer.start().also { it.pointAppHere() }
    private val serviceController = Robolectric.buildService(AudioPlayerService::class.java).create()
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        viewModels.clear()
        serviceController.destroy()
        server.close()
        scope.cancel()
        db.close()
        UAirship.land()
    }

    @Test
    fun theControllerConnectsToTheAudioServiceAndItsItemsAreGathered() {
        val component = ComponentName(context, AudioPlayerService::class.java)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).setComponentNameAndServiceForBindService(
            component,
            serviceController.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val viewModel = ViewModelProvider(viewModels, viewModelFactory { initializer { mainViewModel() } })[MainViewModel::class.java]

        val controller = awaitMain { viewModel.mediaSession.value }
        val urn = "urn:srf:audio:weather-report-morning"
        controller.setMediaItem(SRGMediaItem(urn))
        controller.prepare()
        // The item is reported again once the integration layer resolved it; it counts once.
        awaitMain { controller.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it.endsWith(".wav") } }
        awaitMain { viewModel.audioPlayerOptions.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(urn), viewModel.audioPlayerOptions.value.map { it.mediaId })
    }

    private fun mainViewModel(): MainViewModel {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        val reporter = object : ErrorReporter {
            override fun report(throwable: Throwable) {}
        }
        val listener = NetworkListener { }
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                File(context.filesDir, "main_view_model_audio_test.pb").apply { delete() }
            }
        )
        // no request is made on these paths
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi)).build()
        val repository = OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(), db.weatherLocationDao(),
            CurrentLocationSource(db.weatherLocationDao(), preferences), listener,
            RestGeoLocationRepository(listener, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), listener),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), listener),
        )
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "main_view_model_auth_test.pb") }
        return MainViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsRainMapPreferences(preferences),
            UpdateWelcomeOnboardingAppStats(preferences),
            GetWeatherWarningPushTags(
                LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet()),
            ),
            PushTagUpdater(UAirship.shared(), PushLocationPlaceholder()),
            ConsentManager(context, scope),
            AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD),
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            context,
            SrfCommonPreferencesRepository(context, false, kotlin.time.Duration.parse("10s")),
            LoginWithBrowser(Talvario.getInstance(context), "app://redirect", "https://login.invalid", store, listener),
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository {
                override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {}
            })),
            PushPermission(),
        )
    }

    /** Runs the main looper until [value] gives a result (at most ten seconds). */
    private fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        return value() ?: throw AssertionError("timed out")
    }
}
