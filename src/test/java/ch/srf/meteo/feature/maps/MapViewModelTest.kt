/*
 * Checks what the map detail's view model derives from its navigation arguments: the CMS loading
 * state it exposes, and its refusal of a link that is no URN. setUp starts an ApiServer and points
 * the app at it, initialises Firebase through ScreenTestHost and builds WebContentViewModelParts,
 * which supplies most constructor arguments. tearDown cancels the IO scope and closes the location
 * store and the server.
 */
package ch.srf.meteo.feature.maps

import androidx.lifecycle.SavedStateHandle
import apiserver.ApiServer
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.WebContentViewModelParts

/** The map detail (route Map): the CMS page of the map group it opens. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private lateinit var server: ApiServer
    /**
     * SupervisorJob keeps one failing child from cancelling the others. tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val locationStore = LocationStoreFixture("map_view_model_test.pb")
    private lateinit var parts: WebContentViewModelParts

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        ScreenTestHost.initFirebase()
        parts = WebContentViewModelParts(scope, "map_auth_test.pb")
    }

    @After
    fun tearDown() {
        scope.cancel()
        locationStore.close()
        server.close()
    }

    /**
     * Arguments are Any? because the handle holds booleans as well as strings. The proxy's handler
     * returns null for every call, and a method with a primitive return type would throw on that
     * null rather than return it.
     */
    private fun viewModel(vararg args: Pair<String, Any?>): MapViewModel {
        // A location service that never answers.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, _, _ -> null }
            as FusedLocationProviderClient
        return with(parts) {
            MapViewModel(
                SavedStateHandle(mapOf(*args)),
                config, networkMonitor, appInfo, networkListener, player,
                CurrentLocationProvider(config, client, scope, context),
                LocationEventHolder(),
                autoReloadTimeout, clock, logout, credentials, openProfile, synchronizeAccessTokens, videoPlaybackSettings,
                locationStore.repository,
                AnimationsWeatherIconPreferences(locationStore.preferences),
                config, SrfEnvironment.Prod, logOpenLinkEvent,
            )
        }
    }

    @Test
    fun theMapDetailLoadsTheMapGroupsCmsPageInTheRoutesVariant() {
        // The URN's last part, forecast, becomes an Srf URN resource of type MAPGROUP.
        // isLightVariant true selects WebViewVariant.Light, and isPullToRefreshEnabled false
        // carries over as isPullToRefresh.
        val viewModel = viewModel(
            "cmsUrn" to "urn:srf:meteo:mapgroup:forecast",
            "isLightVariant" to true,
            "isPullToRefreshEnabled" to false,
            "title" to "Prognose",
        )

        // mapTeasers is read straight after construction with no waiting, and the whole CmsLoading
        // is compared by equality, including initialValue false.
        assertEquals(
            CmsLoading(
                initialValue = false,
                webViewResource = WebViewResource.Cms(
                    UrnResource.Srf(SrfNss.Meteo(MeteoContentType.MAPGROUP, "forecast")),
                    CmsHost(parts.config.cmsHost),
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
        // Construction itself throws IllegalArgumentException for an https link, before any state
        // exists.
        assertThrows(IllegalArgumentException::class.java) {
            viewModel("cmsUrn" to "https://www.example.org/karte")
        }
    }
}
