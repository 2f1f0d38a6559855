/*
 * Shows CmsWebContentScreen for one article in a Robolectric activity and drives its web view by
 * hand. showArticle puts together the CMS view model from the shared parts, a MainViewModel backed
 * by an in-memory Room database, and a themed composition with a nav controller and tracking. It
 * then polls the view tree until a WebView shows up. The tests call the shadow's chrome and web
 * view clients directly, as a loaded page would, and check the top bar text or the intent that was
 * started. tearDown takes down every activity that was built, the scope and the database, in that
 * order.
 */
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
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.feature.player.AudioPlayerService
import ch.srf.meteo.navigation.LocalNavController
import com.urbanairship.provider.UrbanAirshipProvider
import java.io.File
import meteo.theme.MeteoTheme
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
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
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.WebContentViewModelParts

/** The CMS screen of the graph: an article by its URN in the app's web view, its title in the top bar, its links handled. */
@RunWith(RobolectricTestRunner::class)
class CmsWebContentScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * In-memory, so each test instance starts empty; main-thread queries are allowed because the
     * composition and the repository may read it on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Every activity built is kept here so that tearDown can run it through pause, stop and
     * destroy.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        scope.cancel()
        db.close()
        // Runs whatever the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anArticleOpensOnTheCmsHostAndThePageTitleReachesTheTopBar() {
        val (_, webView) = showArticle()

        // The article number from the URN given to the view model appears in the path the web view
        // loaded.
        assertEquals("https://localhost/article/19414435/webview", shadowOf(webView).lastLoadedUrl)
        // Calls the chrome client as a page that has finished loading would, and the title it
        // reports must then appear as a text node.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Wetterbericht")
        compose.onNodeWithText("Wetterbericht").assertExists()
    }

    @Test
    fun aLinkThePageOpensLeavesTheAppForTheLinkedPage() {
        val (activity, webView) = showArticle()

        val link = Uri.parse("https://example.test/page")
        // The stub request stands for a main-frame GET with a user gesture; the return value is
        // not checked, only the intent it leads to.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link))
        compose.waitForIdle()
        // Robolectric records the intents the activity starts, and this reads the next one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(link, started.data)
    }

    private fun showArticle(): Pair<ComponentActivity, WebView> {
        ScreenTestHost.initFirebase()
        // Registers the push library's content provider under this authority before any screen
        // code runs.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        // The audio session is not part of these pages: the main view model gets no session.
        shadowOf(context as android.app.Application).declareComponentUnbindable(ComponentName(context, AudioPlayerService::class.java))
        val viewModel = cmsViewModel()
        val mainViewModel = mainViewModel()
        // setup() takes the activity through create, start and resume, so content can be set on it
        // right away.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent {
            MeteoTheme {
                // A fresh NavHostController bound to this activity and the shared tracking service
                // are provided for the screen to read from composition locals.
                CompositionLocalProvider(LocalNavController provides NavHostController(activity), LocalTrackingService provides ScreenTestHost.tracking) {
                    CmsWebContentScreen(true, mainViewModel, {}, viewModel)
                }
            }
        }
        var webView: WebView? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The web view is created only once the composition has run, so this polls for up to 10 s,
        // 20 ms at a time; if none is found, the !! below throws.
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
        // A validated network capability is set on the active network through the connectivity
        // shadow.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return with(WebContentViewModelParts(scope, "cms_screen_auth_test.pb")) {
            // The SavedStateHandle carries the article URN under the key cmsUrn, and that URN is
            // the one checked in the loaded URL.
            CmsWebContentViewModel2(
                SavedStateHandle(mapOf("cmsUrn" to "urn:srf:article:19414435")),
                config, networkMonitor, appInfo, networkListener, player, autoReloadTimeout, clock, logout, credentials, openProfile,
                synchronizeAccessTokens, videoPlaybackSettings,
                object : TrackingDataProvider {
                    // The flags come as flows that never emit, and the login state is null; if the
                    // screen calls either of the two methods that throw, the test fails.
                    override fun isMappEnabled() = emptyFlow<Boolean?>()
                    override fun isUdpEnabled() = emptyFlow<Boolean>()
                    override suspend fun getLoginState() = null
                    override suspend fun getUserSettingsInfo() = throw UnsupportedOperationException()
                    override suspend fun getBaseInfo() = throw UnsupportedOperationException()
                },
                config, logOpenLinkEvent, SrfEnvironment.Prod,
            )
        }
    }

    private fun mainViewModel(): MainViewModel {
        val listener = NetworkListener { }
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                // Any file left by an earlier run is deleted before the DataStore opens it, so the
                // preferences start from their defaults.
                File(context.filesDir, "cms_screen_test.pb").apply { delete() }
            }
        )
        // no request is made on these paths
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi)).build()
        // The three REST repositories share one NetworkListener that does nothing, and the
        // location source and the DAO both use the in-memory database.
        val repository = OfflineFirstWeatherLocationRepository(
            Clock.systemUTC(), db.weatherLocationDao(),
            CurrentLocationSource(db.weatherLocationDao(), preferences), listener,
            RestGeoLocationRepository(listener, retrofit.create(GeoApi::class.java)),
            WarningsRepository(retrofit.create(WarningApi::class.java), listener),
            RestForecastRepository(retrofit.create(ForecastApi::class.java), listener),
        )
        return ScreenTestHost.buildMainViewModel(repository, preferences, scope)
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when the tree
     * has none.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Only the URL differs between calls; the rest describes a main-frame GET with a gesture and
     * no headers.
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
