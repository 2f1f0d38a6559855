package ch.srf.meteo.feature.more

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.media3.session.MediaSessionService
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.autoreload.SetDevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.push.PushPermission
import ch.srf.android.tracking.devevent.DevEventRepository
import ch.srf.android.tracking.devevent.PostDevEvent
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.appinfo.GetAppId
import ch.srf.meteo.appinfo.GetAppInfo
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
import ch.srf.meteo.feature.background.BackgroundViewModel
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.about.AboutUsViewModel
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
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import featuretoggles.FeatureToggles
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import reporting.Reporter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import settings.SettingsSection
import uimode.UiModeConfig

/**
 * The program's classes the More tab's screens are built from, put together as the app's DI puts
 * them together (the main view model, each screen's view model, a NavController for the screen's
 * navigation local) and a tracking service that records what the screens send.
 */
internal class ScreenHost : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    private val listener = NetworkListener { }
    private val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
    private val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "screen_host_auth.pb") }
    private val talvario = Talvario.getInstance(context)
    private val logOpenLinkEvent = LogOpenLinkEvent(PostDevEvent(object : DevEventRepository {
        override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {}
    }))
    val config: AppConfig

    init {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        config = AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    }

    val pageViews = mutableListOf<PageView>()
    val trackingService = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) {}
        override suspend fun sendPageView(pageView: PageView) {
            pageViews += pageView
        }
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) {}
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    fun navController(graph: NavHostController.() -> Unit) = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph()
    }

    private val audioService = Robolectric.buildService(AudioPlayerService::class.java).create()

    /** The main view model; its audio controller connects to the app's audio session service. */
    fun mainViewModel(): MainViewModel {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java),
            audioService.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                File(context.filesDir, "screen_host_preferences.pb").apply { delete() }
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
        return MainViewModel(
            AnimationsWeatherIconPreferences(preferences),
            AnimationsRainMapPreferences(preferences),
            UpdateWelcomeOnboardingAppStats(preferences),
            GetWeatherWarningPushTags(
                LocationRefHolder(repository), LocationRefHolder(repository), preferences, FeatureToggles(emptySet()),
            ),
            PushTagUpdater(UAirship.shared(), PushLocationPlaceholder()),
            ConsentManager(context, scope),
            config,
            networkMonitor(),
            context,
            commonPreferences,
            LoginWithBrowser(talvario, "app://redirect", "https://login.invalid", store, listener),
            logOpenLinkEvent,
            PushPermission(),
        )
    }

    fun moreViewModel(): MoreViewModel {
        val section = SettingsSection()
        section.uiModeConfig = UiModeConfig()
        section.entry = SettingsEntry.AppInfo
        section.list = SettingsEntry.entries.filter { it.category == SettingsCategory.About }
        return MoreViewModel(
            networkMonitor(),
            commonPreferences,
            GetAutoReloadTimeout(flowOf(30L), commonPreferences, false),
            SetDevAutoReloadTimeout(commonPreferences),
            Reporter(),
            section,
            object : TrackingDataProvider {
                override fun isMappEnabled() = emptyFlow<Boolean?>()
                override fun isUdpEnabled() = emptyFlow<Boolean>()
                override suspend fun getLoginState() = null
                override suspend fun getUserSettingsInfo() = throw UnsupportedOperationException()
                override suspend fun getBaseInfo() = throw UnsupportedOperationException()
            },
            config,
        )
    }

    private val credentials = GetAllAuthCredentials(store, talvario)
    private val logout =
        Logout(TalvarioNative.getInstance(context), talvario, store, credentials, "app://redirect", "https://login.invalid", reporter)
    private val synchronizeAccessTokens = SynchronizeAccessTokens(store, talvario, reporter, "app://redirect", "https://login.invalid")
    private val appInfo = GetAppInfo(GetAppId(commonPreferences), ConsentManager(context, scope))

    fun aboutUsViewModel(): AboutUsViewModel {
        val player = PillarboxExoPlayer(context)
        return AboutUsViewModel(
            config, networkMonitor(), appInfo, listener, player,
            GetAutoReloadTimeout(flowOf(1800L), commonPreferences, false), Clock.systemUTC(), logout, credentials,
            OpenProfile("https://profile.invalid/me"), synchronizeAccessTokens,
            VideoPlaybackSettingsManager(player, commonPreferences, scope), config, SrfEnvironment.Prod, logOpenLinkEvent,
        )
    }

    fun backgroundViewModel(): BackgroundViewModel {
        val player = PillarboxExoPlayer(context)
        return BackgroundViewModel(
            config, networkMonitor(), appInfo, listener, player,
            GetAutoReloadTimeout(flowOf(1800L), commonPreferences, false), Clock.systemUTC(), logout, credentials,
            OpenProfile("https://profile.invalid/me"), synchronizeAccessTokens,
            VideoPlaybackSettingsManager(player, commonPreferences, scope), SrfEnvironment.Prod, logOpenLinkEvent,
        )
    }

    private fun networkMonitor() = NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope)

    /** Runs the main looper until [value] gives a result (at most ten seconds). */
    fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        return value() ?: throw AssertionError("timed out")
    }

    override fun close() {
        audioService.destroy()
        scope.cancel()
        db.close()
        UAirship.land()
    }
}
