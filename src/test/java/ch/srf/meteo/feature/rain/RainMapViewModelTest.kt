/*
 * Builds a RainMapViewModel from working parts: a location store fixture, the test config, a maps
 * API client aimed at a local ApiServer, and a network monitor over a shadowed connectivity
 * manager. shownState collects the view model's state on the main dispatcher and idles the main
 * looper until the state leaves loading, and every test calls it before asserting. The tests
 * compare the content with what the same use case fetches directly, drive the Compose screen
 * through the timeline's play button and legend sheet, add a favourite that should appear as a map
 * marker, and make the server fail so the error state shows.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.R
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import app.weather.WeatherLocation
import ch.srf.meteo.feature.common.map.toFeatureCollection
import java.time.Instant
import org.maplibre.geojson.Point
import ch.srf.meteo.feature.common.formatTime
import ch.srf.meteo.navigation.LocalNavController
import org.junit.Rule
import org.robolectric.Robolectric
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.map.usecase.GetMapData
import ch.srf.meteo.data.map.usecase.MapLocationUseCase
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.feature.ScreenTestHost

/** The rain map's view model over the replacement server's rain map group. */
@RunWith(RobolectricTestRunner::class)
class RainMapViewModelTest {
    private lateinit var server: ApiServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The fixture owns the preferences, repository and coroutine scope used below; tearDown closes
     * it before the server.
     */
    private val locationStore = LocationStoreFixture("rain_map_view_model_test.pb")
    private val scope = locationStore.scope
    /**
     * Errors handed to this reporter are dropped, so a failing request shows only in the view
     * model's state, as aFailingLayerRequestShowsTheErrorState expects.
     */
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    private lateinit var useCase: MapLocationUseCase
    private lateinit var viewModel: RainMapViewModel
    private val repository get() = locationStore.repository

    @Before
    fun setUp() {
        // The server is started before the maps client at the end of setUp reads its base URL from
        // a system property.
        server = ApiServer.start()
        server.pointAppHere()
        val preferences = locationStore.preferences
        val config = AppConfig(testConfigManager(), CommonPreferences.SrfEnvironment.PROD)
        // The device is online: its network is validated.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the connectivity manager's active network, and the
        // monitor built below reads that manager; content.isOnline in the first test depends on
        // it.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val mapsApi = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        // The first test calls this use case directly to get the data the view model is expected
        // to show.
        useCase = MapLocationUseCase(config, GetMapData(mapsApi, reporter))
        viewModel = RainMapViewModel(
            NetworkMonitor(connectivityManager, scope),
            repository,
            AnimationsWeatherIconPreferences(preferences),
            useCase,
            BitmapPreloader(context),
            LocationEventHolder(),
            config,
        )
    }

    @After
    fun tearDown() {
        locationStore.close()
        server.close()
    }

    /** The first state past loading, as the screen collects it. */
    private fun shownState(): RainState {
        // A collector keeps the view model's flow active while the loop waits, as the screen's
        // collection would.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.uiState.collect {} }
        // The poll has a 15 s limit. If the state is still loading at that point, the loading
        // state is returned and the caller's cast to RainMapContent fails with a
        // ClassCastException.
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.uiState.value is RainStateLoading && System.currentTimeMillis() < end) {
            // Idling runs the work posted to the main looper, where the collector runs. The short
            // sleep gives background requests time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The collector is cancelled before the value is read; the state flow still holds its last
        // value.
        collector.cancel()
        return viewModel.uiState.value
    }

    @Test
    fun showsTheServersRainFramesAndLegendAndStepsThroughThem() {
        // The expected data comes from the config's precipitation map URN through the same use
        // case. Either !! fails the test if the config has no URN or the fetch returns null.
        val expected = runBlocking { useCase.repository(useCase.config.precipMapUrn!!) }!!

        val content = shownState() as RainMapContent

        assertTrue(content.isOnline)
        assertEquals(expected.timeLineFrames, content.mapData.timeLineFrames)
        assertEquals(expected.legend, content.mapData.legend)
        // At least two frames are needed so that the play test on the screen can see the timeline
        // move.
        assertTrue(content.mapData.timeLineFrames.size > 1)
        // Each frame carries the layers the map shows for it, stepping frame by frame.
        content.mapData.timeLineFrames.zipWithNext { a, b -> assertTrue(a.date < b.date) }
        assertTrue(content.mapData.timeLineFrames.all { it.layers.isNotEmpty() })
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theScreenPlaysTheServersFramesOneAfterTheOtherAndItsSheetShowsTheLegend() {
        // shownState runs before the activity exists, so the screen is composed from content
        // rather than from loading.
        val frames = (shownState() as RainMapContent).mapData.timeLineFrames
        val showDialog = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalNavController provides rememberNavController(), LocalTrackingService provides ScreenTestHost.tracking) {
                RainMapScreenContent(false, viewModel, viewModel.uiState.collectAsState(), showDialog, rememberModalBottomSheetState(), {})
            }
        }
        // The frame the timeline header shows (its time).
        fun shownFrame() = frames.indexOfFirst {
            compose.onAllNodesWithText(it.date.formatTime(), substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.waitUntil(5_000) { shownFrame() >= 0 }
        val first = shownFrame()

        compose.onNodeWithContentDescription(activity.getString(R.string.rain_timeline_play_pause)).performClick()
        // One press of play or pause advances one frame and wraps. With 6 frames and the first
        // shown at index 5, the expected index is (5 + 1) % 6 = 0.
        compose.waitUntil(5_000) { shownFrame() == (first + 1) % frames.size }

        // Opening the sheet is driven by this state. Every scale entry with a label across all
        // legend sections must then appear, and entries without a label are skipped.
        showDialog.value = true
        val legend = (viewModel.uiState.value as RainMapContent).mapData.legend
        legend.sections.flatMap { it.scale }.mapNotNull { it.label }.forEach {
            compose.waitUntil(5_000) { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        activity.finish()
    }

    @Test
    fun aFavouriteInTheDatabaseIsAMarkerOfTheRainMap() {
        // The add and updateAll calls complete before shownState, so the first state past loading
        // already includes the favourite.
        runBlocking {
            repository.add(
                SearchItem(
                    LocationId("8001"), LocationName("Bern"),
                    AlarmRegion(AlarmRegionId(101), AlarmRegionName("Region 101")), null, null,
                    Coordinates(Latitude(46.9), Longitude(7.4)), Instant.now(), null,
                )
            )
            repository.updateAll()
        }

        val content = shownState() as RainMapContent

        // What the screen hands to RainMap, and the map's "favorites" source is set to.
        val markers = content.favorites.filterIsInstance<WeatherLocation>()
        assertEquals(listOf("8001"), markers.map { it.id.value })
        // GeoJSON stores longitude before latitude, so the point's longitude must be 7.4 and its
        // latitude 46.9.
        val point = markers.toFeatureCollection().features()!!.single().geometry() as Point
        assertEquals(7.4, point.longitude(), 1e-9)
        assertEquals(46.9, point.latitude(), 1e-9)
    }

    @Test
    fun aFailingLayerRequestShowsTheErrorState() {
        // The failure is set up before the view model's state is first collected, so loading ends
        // in the error state, which is compared by equality with RainStateError(true).
        server.failNext(100)

        assertEquals(RainStateError(true), shownState())
    }
}
