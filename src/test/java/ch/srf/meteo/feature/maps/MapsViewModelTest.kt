/*
 * Runs the maps tab's view model against an ApiServer, using a clock fixed at the current full
 * hour in Zurich, and then renders MapsScreenContent from the state it reaches. setUp builds the
 * maps API client, the app config and the rain layer use case over that clock. shownState collects
 * uiStateFlow and pumps snapshot notifications and the main looper until the rain teaser leaves
 * Idle. The tests check the kept frame times, the catalogue's titles, navigation to the Map route,
 * the single rain tile on a wide layout and the error after failing requests.
 */
package ch.srf.meteo.feature.maps

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.windowsize.LocalWindowSizeClass
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import ch.srf.meteo.navigation.Map
import ch.srf.meteo.navigation.LocalNavController
import org.junit.Rule
import org.robolectric.Robolectric
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.map.usecase.GetMapData
import ch.srf.meteo.data.map.usecase.MapLocationUseCase
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.common.rain.GetCurrentRainLayers
import ch.srf.meteo.feature.rain.BitmapPreloader
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration.Companion.minutes
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.testConfigManager

/** The maps tab's view model over the replacement server's rain map group. */
@RunWith(RobolectricTestRunner::class)
class MapsViewModelTest {
    private lateinit var server: ApiServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val locationStore = LocationStoreFixture("maps_view_model_test.pb")
    private val scope = locationStore.scope
    /**
     * Reports are dropped, so a failure shows only as UI state.
     */
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    // The server's frames lie every 15 minutes from an hour before to an hour after the full hour.
    private val fullHour = ZonedDateTime.now(ZoneId.of("Europe/Zurich")).truncatedTo(ChronoUnit.HOURS)
    private lateinit var viewModel: MapsViewModel

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        val preferences = locationStore.preferences
        // The app config uses the PROD environment.
        val config = AppConfig(testConfigManager(), CommonPreferences.SrfEnvironment.PROD)
        // The base URL is read once, here, from the ApiClient.baseUrlKey system property.
        val mapsApi = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        // One fixed clock is shared by the rain layer use case and the view model.
        val clock = Clock.fixed(fullHour.toInstant(), fullHour.zone)
        viewModel = MapsViewModel(
            GetCurrentRainLayers(MapLocationUseCase(config, GetMapData(mapsApi, reporter)), clock),
            AnimationsWeatherIconPreferences(preferences),
            MapTeaserConfig(config, "https://" + config.cmsHost, reporter),
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            clock,
            config,
            BitmapPreloader(context),
            GetAutoReloadTimeout(flowOf(600L), SrfCommonPreferencesRepository(context, false, 10.minutes), false),
            reporter,
            locationStore.repository,
        )
    }

    @After
    fun tearDown() {
        locationStore.close()
        server.close()
    }

    /**
     * Waits for rainMapData to leave TeaserContent.Idle, for at most 15 s, while a collector keeps
     * uiStateFlow collected. On timeout it returns a state that is still Idle, and the caller's
     * cast or comparison then fails.
     */
    private fun shownState(): MapsUiState {
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.uiStateFlow.collect {} }
        val end = System.currentTimeMillis() + 15_000
        while (viewModel.uiStateFlow.value.rainMapData == TeaserContent.Idle && System.currentTimeMillis() < end) {
            // As Compose's global snapshot manager does while the screen is shown.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return viewModel.uiStateFlow.value
    }

    @Test
    fun theRainTeaserKeepsTheFramesWithinAnHourOfNowBothEndsIncluded() {
        val content = shownState().rainMapData as MapsContent

        // (-60..60 step 15) gives -60, -45, -30, -15, 0, 15, 30, 45 and 60. That is nine frames,
        // so the frames exactly an hour before and an hour after are both kept.
        assertEquals(
            (-60..60 step 15).map { fullHour.plusMinutes(it.toLong()).toInstant() },
            content.mapData.timeLineFrames.map { it.date.toInstant() },
        )
    }

    /**
     * An empty compose rule attaches to activities the test launches itself, here through
     * Robolectric.buildActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCatalogueListsTheConfiguredGroupsAndATeaserOpensItsMapDetail() {
        val state = shownState()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit is needed because the controller is only created inside composition.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // The catalogue sits at maps, and an empty destination stands for the Map route, so a
            // teaser click can navigate and the route can be read back.
            NavHost(nav, startDestination = "maps") {
                composable("maps") {
                    CompositionLocalProvider(LocalNavController provides nav) {
                        MapsScreenContent(state, true, rememberScrollState(), true) {}
                    }
                }
                composable<Map> {}
            }
        }

        val groups = state.mapTeaserGroups.groups
        // Guards against a vacuous pass, since with no teasers the loop below would check nothing.
        assertTrue(groups.flatMap { it.teasers }.isNotEmpty())
        (groups.mapNotNull { it.title?.value } + groups.flatMap { g -> g.teasers.map { it.title.value } }).forEach {
            assertTrue(it, compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty())
        }
        // Opening a teaser shows its map detail.
        val teaser = groups.first().teasers.first()
        // The first matching node is clicked because onAllNodesWithText can match more than one.
        compose.onAllNodesWithText(teaser.title.value)[0].performClick()
        compose.waitForIdle()
        // toRoute decodes the current entry's arguments into a Map route, whose cmsUrn must equal
        // the teaser's detail page URN as text.
        assertEquals(teaser.detailPageUrn.toString(), nav.currentBackStackEntry!!.toRoute<Map>().cmsUrn)
        activity.finish()
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun aWideCatalogueShowsTheRainMapOnceAboveAllGroups() {
        // The server's catalogue has one group; a second one follows it here.
        val shown = shownState()
        val groups = shown.mapTeaserGroups.groups
        // Appending the list to itself shows the one server group twice.
        val state = shown.copy(mapTeaserGroups = shown.mapTeaserGroups.copy(groups = groups + groups))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // A width of 1000 dp falls in the expanded width class, which starts at 840 dp.
            val wide = WindowSizeClass.calculateFromSize(DpSize(1000.dp, 800.dp))
            CompositionLocalProvider(LocalNavController provides rememberNavController(), LocalWindowSizeClass provides wide) {
                MapsScreenContent(state, true, rememberScrollState(), true) {}
            }
        }

        // There is one tile although two groups are shown, so the rain teaser is placed once and
        // not once per group.
        assertEquals(1, compose.onAllNodesWithTag("rain_map_teaser_tile").fetchSemanticsNodes().size)
        activity.finish()
    }

    @Test
    fun aFailingLayerRequestShowsTheTeasersError() {
        // The next 100 requests are set to fail before shownState starts collecting, and the
        // teaser is expected to end in TeaserContent.Error.
        server.failNext(100)

        assertEquals(TeaserContent.Error, shownState().rainMapData)
    }
}
