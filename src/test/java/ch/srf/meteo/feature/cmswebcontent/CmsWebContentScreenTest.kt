package ch.srf.meteo.feature.cmswebcontent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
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
import ch.srf.android.tracking.service.LocalTrackingService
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
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import ch.srf.meteo.feature.player.AudioPlayerService
import ch.srf.meteo.navigation.cache
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import featuretoggles.FeatureToggles
import java.io.File
import meteo.theme.MeteoTheme
import java.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The CMS screen of the graph: an article by its URN in the app's web view, its title in the top bar, its links handled. */
@RunWith(RobolectricTestRunner::class)
class CmsWebContentScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).allowMainThreadQueries().build()
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    private val tracking = object : TrackingService {
        override suspend fun sendEvent(event: TrackingEvent) {}
        override suspend fun sendPageView(pageView: PageView) {}
        override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) {}
        override val debug = emptyFlow<Any>()
        override val error = emptyFlow<Any>()
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        scope.cancel()
        db.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anArticleOpensOnTheCmsHostAndThePageTitleReachesTheTopBar() {
        val (_, webView) = showArticle()

        assertEquals("https://localhost/article/19414435/webview", shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Wetterbericht")
        compose.onNodeWithText("Wetterbericht").assertExists()
    }

    @Test
    fun aLinkThePageOpensLeavesTheAppForTheLinkedPage() {
        val (activity, webView) = showArticle()

        val link = Uri.parse("https://example.test/page")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link))
        compose.waitForIdle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(link, started.data)
    }

    private fun showArticle(): Pair<ComponentActivity, WebView> {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        // The audio session is not part of these pages: the main view model gets no session.
        shadowOf(context as android.app.Application).declareComponentUnbindable(ComponentName(context, AudioPlayerService::class.java))
        val viewModel = cmsViewModel()
        val mainViewModel = mainViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent {
            MeteoTheme {
                CompositionLocalProvider(cache provides NavHostController(activity), LocalTrackingService provides tracking) {
                    CmsWebContentScreen(true, mainViewModel, {}, viewModel)
                }
            }
        }
        var webView: WebView? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (webView == null && System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            webView = findWebView(activity.window.decorView)
            Thread.sleep(20)
        }
        return activity to webView!!
    }

    private fun cmsViewModel(): CmsWebContentViewModel2 {
        // The device is online (its network validated), so the page comes with its title bar.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val config = AppConfig(MeteoFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
        val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.seconds)
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "cms_screen_auth_test.pb") }
        val talvario = Talvario.getInstance(context)
        val credentials = GetAllAuthCredentials(store, talvario)
        val player = PillarboxExoPlayer(context)
        return CmsWebContentViewModel2(
            SavedStateHandle(mapOf("cmsUrn" to "urn:srf:article:19414435")),
            config,
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            GetAppInfo(GetAppId(commonPreferences), ConsentManager(context, scope)),
            NetworkListener { },
            player,
            GetAutoReloadTimeout(flowOf(30L), commonPreferences, false),
            Clock.systemUTC(),
            Logout(TalvarioNative.getInstance(context), talvario, store, credentials, "app://redirect", "https://login.invalid", reporter),
            credentials,
            OpenProfile("https://profile.invalid/me"),
            SynchronizeAccessTokens(store, talvario, reporter, "app://redirect", "https://login.invalid"),
            VideoPlaybackSettingsManager(player, commonPreferences, scope),
            object : TrackingDataProvider {
                override fun isMappEnabled() = emptyFlow<Boolean?>()
                override fun isUdpEnabled() = emptyFlow<Boolean>()
                override suspend fun getLoginState() = null
                override suspend fun getUserSettingsInfo() = throw UnsupportedOperationException()
                override suspend fun getBaseInfo() = throw UnsupportedOperationException()
            },
            config,
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository { override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {} })),
            SrfEnvironment.Prod,
        )
    }

    private fun mainViewModel(): MainViewModel {
        val listener = NetworkListener { }
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                File(context.filesDir, "cms_screen_test.pb").apply { delete() }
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
        val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "cms_screen_main_auth_test.pb") }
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
            SrfCommonPreferencesRepository(context, false, 10.seconds),
            LoginWithBrowser(Talvario.getInstance(context), "app://redirect", "https://login.invalid", store, listener),
            LogOpenLinkEvent(PostDevEvent(object : DevEventRepository {
                override fun logEvent(devEvent: ch.srf.android.tracking.devevent.DevEvent) {}
            })),
            PushPermission(),
        )
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
