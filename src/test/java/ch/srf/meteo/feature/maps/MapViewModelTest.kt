package ch.srf.meteo.feature.maps

import android.content.Context
import android.net.ConnectivityManager
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.devevent.DevEvent
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.location.CurrentLocationProvider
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
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import java.io.File
import java.lang.reflect.Proxy
import java.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The map detail (route Map): the CMS page of the map group it opens. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private lateinit var server: ApiServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    private lateinit var config: AppConfig

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        config = AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        server.close()
    }

    private fun viewModel(vararg args: Pair<String, Any?>): MapViewModel {
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                File(context.filesDir, "map_view_model_test.pb").apply { delete() }
            }
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
            .build()
        val repository = OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(),
            db.weatherLocationDao(),
            CurrentLocationSource(db.weatherLocationDao(), preferences),
            reporter,
            RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
        )
        // A location service that never answers.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, _, _ -> null }
            as FusedLocationProviderClient
        val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "map_auth_test.pb") }
        val talvario = Talvario.getInstance(context)
        val credentials = GetAllAuthCredentials(store, talvario)
        val player = PillarboxExoPlayer(context)
        return MapViewModel(
            SavedStateHandle(mapOf(*args)),
            config,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            GetAppInfo(GetAppId(commonPreferences), ConsentManager(context, scope)),
            NetworkListener { },
            player,
            CurrentLocationProvider(config, client, scope, context),
            LocationEventHolder(),
            GetAutoReloadTimeout(flowOf(30L), commonPreferences, false),
            Clock.systemUTC(),
            Logout(TalvarioNative.getInstance(context), talvario, store, credentials, "app://redirect", "https://login.invalid", reporter),
            credentials,
            OpenProfile("https://profile.invalid/me"),
            SynchronizeAccessTokens(store, talvario, reporter, "app://redirect", "https://login.invalid"),
            VideoPlaybackSettingsManager(player, commonPreferences, scope),
            repository,
            AnimationsWeatherIconPreferences(preferences),
            config,
            SrfEnvironment.Prod,
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository { override fun logEvent(devEvent: DevEvent) {} })),
        )
    }

    @Test
    fun theMapDetailLoadsTheMapGroupsCmsPageInTheRoutesVariant() {
        val viewModel = viewModel(
            "cmsUrn" to "urn:srf:meteo:mapgroup:forecast",
            "isLightVariant" to true,
            "isPullToRefreshEnabled" to false,
            "title" to "Prognose",
        )

        assertEquals(
            CmsLoading(
                initialValue = false,
                webViewResource = WebViewResource.Cms(
                    UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAPGROUP, "forecast")),
                    CmsHost(config.cmsHost),
                    WebViewVariant.Light,
                ),
                title = "Prognose",
                isPullToRefresh = false,
            ),
            viewModel.mapTeasers.value,
        )
    }

    @Test
    fun aMapLinkThatIsNoUrnIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            viewModel("cmsUrn" to "https://www.example.org/karte")
        }
    }
}
