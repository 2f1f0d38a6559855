/*
 * Drives HomeViewModel, its home screen and the location search screen under Robolectric against
 * the ApiServer test server, a location store fixture and preference, consent and network objects.
 * setUp starts the server, decides consent, marks the device online and only then builds the view
 * model, so every test begins with a model that is already loading. Tests either poll the model's
 * state flows while idling the main looper, or set Compose content on a Robolectric activity and
 * drive it through the compose rule. The home model, the main view model and the search model
 * share one repository and one preferences object, so a write through one shows in the others.
 */
package ch.srf.meteo.feature.home

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextInput
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.AddLocationInfo
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreenKt
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.navigation.HomeFavoriteSearchRoute
import ch.srf.meteo.navigation.HomeLocationSearchRoute
import ch.srf.meteo.navigation.HomeRoute
import ch.srf.meteo.navigation.CmsWebContentScreen
import meteo.theme.MeteoTheme
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import androidx.compose.ui.test.performScrollTo
import ch.srf.meteo.navigation.LocalForecast
import ch.srf.meteo.navigation.LocalNavController
import com.urbanairship.provider.UrbanAirshipProvider
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import app.weather.HourlyForecast
import app.weather.WeatherLocation
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.teaser.di.AronApiModule
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.meteo.data.map.usecase.GetMapData
import ch.srf.meteo.data.map.usecase.MapLocationUseCase
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.infrastructure.ApiClient
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.common.favorites.AlertableHandled
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.common.location.LocationRefWrapper
import ch.srf.meteo.feature.common.map.MapLocationsProvider
import ch.srf.meteo.feature.common.rain.GetCurrentRainLayers
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import ch.srf.meteo.feature.rain.BitmapPreloader
import ch.srf.meteo.feature.welcomeonboarding.GetActiveOnboarding
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId
import com.usercentrics.sdk.Usercentrics
import featuretoggles.FeatureToggles
import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.feature.ScreenTestHost

/** The home view model over Room, the data store and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * An empty rule: it sets no content itself but finds the content each test puts on a
     * Robolectric activity through setContent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: ApiServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The fixture owns the store file, the coroutine scope, the repository and the preferences;
     * the fields below read them from it, and tearDown closes it.
     */
    private val locationStore = LocationStoreFixture("home_view_model_test.pb")
    private val scope = locationStore.scope
    /**
     * Swallows every reported error, so failures inside the teaser and map use cases do not
     * surface here; the tests check what ends up shown or requested instead.
     */
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }
    /**
     * A getter, so each read goes back to the fixture rather than caching the repository when the
     * test instance is built.
     */
    private val repository get() = locationStore.repository
    private lateinit var viewModel: HomeViewModel
    private val preferences = locationStore.preferences

    @Before
    fun setUp() {
        // Started first: server.url("/") further down and every request the tests inspect through
        // server.requests() depend on this instance.
        server = ApiServer.start()
        server.pointAppHere()
        config = AppConfig(testConfigManager(), CommonPreferences.SrfEnvironment.PROD)
        val commonPreferences = SrfCommonPreferencesRepository(context, false, 10.minutes)
        val player = PillarboxExoPlayer(context)
        // Location permission starts undecided; GetActiveOnboarding and the view model both read
        // it from this same holder.
        locationEvents = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Undecided) }
        val onboarding = OnboardingStateUseCase(preferences)
        // An updated app (not the install version) whose consent is decided.
        runBlocking { preferences.setInstallVersion("1.0.0") }
        Usercentrics.reset()
        // The consent is decided before the manager that home reads starts: its ready callback
        // (on another thread) reads the decision once.
        ConsentManager(context, scope)
        Usercentrics.instance.saveDecisions(emptyMap())
        consentManager = ConsentManager(context, scope)
        // The base URL is read from the system property named by ApiClient.baseUrlKey at this
        // point, so the map requests go wherever that property names when setUp runs.
        val mapsApi = ApiClient(baseUrl = System.getProperty(ApiClient.baseUrlKey)).createService(MeteoMapsApi::class.java)
        // A validated network: the device is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Set on the active network before NetworkMonitor is built below, so the capability is
        // already in place when the monitor is created.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Every collaborator is built over the same repository, preferences, config and scope. The
        // teaser client targets server.url("/"), so the home teaser requests land on the test
        // server and appear in server.requests().
        viewModel = HomeViewModel(
            onboarding,
            repository,
            preferences,
            MapLocationsProvider(repository),
            NetworkMonitor(connectivity, scope),
            AnimationsWeatherIconPreferences(preferences),
            UpdatePushTag(repository, preferences),
            GetTeaserCollection(
                DefaultGetTeaserGroups(
                    AronApiModule.provideMobileApi(AronApiModule.provideApiClient(OkHttpClient.Builder(), server.url("/"))),
                    RokkaResolver(SrfEnvironment.Prod),
                    IlResolver(),
                    reporter,
                ),
                config,
            ),
            GetCurrentRainLayers(MapLocationUseCase(config, GetMapData(mapsApi, reporter)), Clock.systemUTC()),
            Unit,
            LocationRefHolder(repository),
            LocationRefWrapper(repository),
            MapTeaserConfig(config, "https://" + config.cmsHost, reporter),
            Clock.systemUTC(),
            config,
            locationEvents,
            GetActiveOnboarding(onboarding, consentManager, preferences, locationEvents, FeatureToggles(emptySet())),
            BitmapPreloader(context),
            GetAutoReloadTimeout(flowOf(600L), commonPreferences, false),
            VideoPlaybackSettingsManager(player, commonPreferences, scope),
            config,
            SrfEnvironment.Prod,
            player,
            context.getSystemService(AccessibilityManager::class.java)!!,
            config,
        )
    }

    /**
     * Runs after every test, including those that never showed a screen; it closes the store, then
     * the server, then the shared screen host.
     */
    @After
    fun tearDown() {
        locationStore.close()
        server.close()
        ScreenTestHost.close()
    }

    /**
     * Assigned in setUp; reading any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: AppConfig
    private lateinit var locationEvents: LocationEventHolder
    private lateinit var consentManager: ConsentManager

    /**
     * Adds Bern, with location id 8001 and alarm region 101, to the repository and nothing more;
     * tests that need its forecast and warnings call updateData("8001", …) afterwards.
     */
    private fun storeBern() = runBlocking {
        repository.add(
            SearchItem(
                LocationId("8001"), LocationName("Bern"), AlarmRegion(AlarmRegionId(101), AlarmRegionName("Bern Mittelland")), null, null,
                Coordinates(Latitude(46.95), Longitude(7.44)), Instant.now(), null,
            )
        )
    }

    /** The favourites of the home locations once they hold a place. */
    private fun shownFavorites(): List<WeatherLocation> {
        // Collecting keeps the locations flow subscribed while the loop waits. It runs on the main
        // dispatcher, so its work only advances when the loop idles the main looper.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.locations.collect {} }
        val end = System.currentTimeMillis() + 15_000
        // Reads the third element of the current value as a list and keeps its WeatherLocation
        // entries; a null value gives null, which the loop treats like an empty list.
        fun favorites() = (viewModel.locations.value?.get(2) as List<*>?)?.filterIsInstance<WeatherLocation>()
        while (favorites().isNullOrEmpty() && System.currentTimeMillis() < end) {
            // Under Robolectric, main-looper tasks run only when idled here; the short sleep gives
            // background threads time to deliver their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        // If the 15-second deadline passed with no list, the !! throws and the calling test fails
        // here.
        return favorites()!!
    }

    @Test
    fun homeLocationsShowTheStoredPlaceWithItsForecastFromTheServer() {
        storeBern()
        // As the hourly worker does for stored places.
        runBlocking { repository.updateData("8001", Instant.now()) }

        val favorites = shownFavorites()

        // After updateData the server's data for 8001 gives seven daily entries and a single
        // warning titled Sturmböen.
        assertEquals(listOf("Bern"), favorites.map { it.name.value })
        assertEquals(7, favorites[0].forecast.daily.size)
        assertEquals(listOf("Sturmböen"), favorites[0].warnings.map { it.title.value })
    }

    @Test
    fun aPlacesHomeForecastHasTheDaysOfThePreviewSettingAndTheNextDaysHours() {
        storeBern()
        runBlocking { repository.updateData("8001", Instant.now()) }
        // single picks the one favourite that has days, and throws if none or more than one has
        // any.
        val bern = shownFavorites().single { it.forecast.daily.isNotEmpty() }

        // With FOUR_DAYS the home forecast takes daily[0] as today and the next four entries as
        // nextDays, since subList(1, 5) covers indices 1 to 4.
        val home = bern.buildRainTeaserData(DaysPreviewSetting.FOUR_DAYS).forecast

        assertEquals(bern.forecast.daily[0], home.today)
        assertEquals(bern.forecast.daily.subList(1, 5), home.nextDays)
        val now = OffsetDateTime.now()
        // The hourly list is cut to the hours near now: at least one, fewer than the place's full
        // list, and each after two hours ago and before this time tomorrow.
        assertTrue(home.hourly.size in 1 until bern.forecast.hourly.size)
        assertTrue(home.hourly.all { (it as HourlyForecast).dateTime.let { t -> t.isAfter(now.minusHours(2)) && t.isBefore(now.plusDays(1)) } })
    }

    @Test
    fun choosingAPlaceWithAnAlarmRegionRaisesTheAlertOnceUntilItIsDismissed() {
        storeBern()
        val favorites = shownFavorites()

        // No updateData is needed: choosing a stored place with an alarm region from the shown
        // favourites puts the alert into the unhandled state for that id.
        viewModel.favoriteAlert.selectLocation(LocationId("8001"), favorites)
        assertEquals(LocationId("8001"), (viewModel.favoriteAlert.state.value as AlertableUnhandled).locationId)

        viewModel.favoriteAlert.dismissAlert()
        assertEquals(AlertableHandled, viewModel.favoriteAlert.state.value)
        // Dismissing an alert that is already handled throws IllegalStateException, so each alert
        // is dismissed once.
        assertThrows(IllegalStateException::class.java) { viewModel.favoriteAlert.dismissAlert() }
    }

    @Test
    fun beingOnlineLoadsTheHomeTeasersAndPreloadsTheCurrentRainLayer() {
        // Nothing is stored. The view model built in setUp loads on its own once online, and the
        // test only watches the server's request log for up to 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        // Each request is URL-decoded before the substring check, so parts written with escapes
        // still match.
        fun requested(part: String) = server.requests().any { part in java.net.URLDecoder.decode(it, "UTF-8") }
        while (!(requested("landingpage:home") && requested("/images/radar/")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.requests().toString(), requested("landingpage:home"))
        // The map group request is not part of the wait condition; it has to be in the log by the
        // time the landing page and a radar image are.
        assertTrue(server.requests().toString(), requested("mapgroup:precip"))
        // The nearest frame's radar image is preloaded.
        assertTrue(server.requests().toString(), requested("/images/radar/"))
    }

    /** The onboarding prompt home shows, once it has settled on [expected] (or 10 s passed). */
    private fun shownOnboarding(expected: OnboardingId?): OnboardingId? {
        // Same collect-and-idle pattern as shownFavorites, with a 30-second deadline.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.activeOnboarding.collect {} }
        val end = System.currentTimeMillis() + 30_000
        // A do-while, so the looper is idled at least once even when the value already equals
        // expected, letting a pending change land before the check.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (viewModel.activeOnboarding.value != expected && System.currentTimeMillis() < end)
        collector.cancel()
        // Returns the value as it stands at the end, so a timeout shows up as a mismatch in the
        // caller's assertion rather than as an exception here.
        return viewModel.activeOnboarding.value
    }

    @Test
    fun aDismissedOnboardingPromptIsStoredAsSeenAndNoLongerShown() {
        // With consent decided and location permission undecided, the first prompt home settles on
        // is FAVORITES_ON_MAPS.
        assertEquals(OnboardingId.FAVORITES_ON_MAPS, shownOnboarding(OnboardingId.FAVORITES_ON_MAPS))

        viewModel.onOnboardingDismiss(OnboardingId.FAVORITES_ON_MAPS)

        assertNull(shownOnboarding(null))
        // The seen set holds the id's enum name as a string.
        assertEquals(setOf("FAVORITES_ON_MAPS"), runBlocking { preferences.seenOnboardingIds.first() })
    }

    @Test
    fun theHomeTopBarsWarningsSheetListsAPlacesWarning() {
        storeBern()
        runBlocking { repository.updateData("8001", Instant.now()) }
        // The route is shown only after the forecast data is stored, so the warnings entry can
        // appear in the top bar.
        showHomeRoute(homeNavController())
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("home_warnings")).fetchSemanticsNodes().isNotEmpty() }

        // The warning title is absent until the sheet opens; the click is what brings it on
        // screen.
        compose.onNodeWithText("Sturmböen").assertDoesNotExist()
        compose.onNodeWithTag("home_warnings").performClick()
        compose.onNodeWithText("Sturmböen").assertExists()
    }

    @Test
    fun homeShowsTheTeaserGroupsFromTheServerAndATeaserOrLinkOpensItsPage() {
        val navController = homeNavController()
        showHomeRoute(navController)
        // The hero group's second teaser, shown small below its hero.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Nebel im Mittelland", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

        // The unmerged tree is used for both the wait and the click so that the title's own text
        // node is matched; performScrollTo brings it into view before the click.
        compose.onNodeWithText("Nebel im Mittelland", useUnmergedTree = true).performScrollTo().performClick()
        // The article's page by the teaser's URN.
        val article = UrnResource.Srf(SrfNss.Cms(CmsContentType.ARTICLE, "501"))
        // Navigation is checked on the controller: the route at the top of the back stack carries
        // the URN string built from the article type and id 501.
        assertEquals(article.toString(), navController.currentBackStackEntry!!.toRoute<CmsWebContentScreen>().cmsUrn)

        // The link box's upload link opens the upload form's page.
        navController.popBackStack()
        // Found by its localized title, after popBackStack returned to home; the route is compared
        // with the URN the view model's config gives for the upload form.
        compose.onNodeWithText(context.getString(R.string.home_info_uploader_title)).performScrollTo().performClick()
        assertEquals(viewModel.config.imageUploadFormUrn.toString(), navController.currentBackStackEntry!!.toRoute<CmsWebContentScreen>().cmsUrn)
    }

    /** The home route over the view model, with the program's navigation controller and tracking. */
    private fun showHomeRoute(navController: NavHostController) {
        // Built before setContent, since building it registers the push provider and binds the
        // audio service.
        val main = mainViewModel()
        // setup() takes the activity through its lifecycle to resumed, so the content composes at
        // once and the empty compose rule can find it.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // In the program's theme, as MainActivity shows it.
            MeteoTheme {
                CompositionLocalProvider(LocalNavController provides navController, LocalTrackingService provides ScreenTestHost.tracking) {
                    // The screen gets the view model from setUp, so the screen and the
                    // state-polling code in the tests read the same instance.
                    HomeScreen({}, main, null, SavedStateHandle(), viewModel)
                }
            }
        }
    }

    @Test
    fun homeShowsTheOnboardingPromptAndTheLocationPushOnboardingsPermissionRationale() {
        // The same onboarding as in aDismissedOnboardingPromptIsStoredAsSeenAndNoLongerShown, this
        // time seen and dismissed through the screen.
        showHomeRoute(homeNavController())
        val prompt = context.getString(R.string.home_onboarding_favorites_on_maps)
        compose.waitUntil(15_000) { compose.onAllNodesWithText(prompt).fetchSemanticsNodes().isNotEmpty() }

        // The prompt's action dismisses it for good.
        compose.onNodeWithText(context.getString(R.string.home_onboarding_cta)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(prompt).fetchSemanticsNodes().isEmpty() }
        // Tapping the action records the prompt as seen, just as onOnboardingDismiss does in the
        // test that uses only the view model.
        assertEquals(setOf("FAVORITES_ON_MAPS"), runBlocking { preferences.seenOnboardingIds.first() })

        // While the location push onboarding runs, home asks for the background location first;
        // declining ends the onboarding.
        runBlocking { preferences.setLocationPushOnboardingInProgress(true) }
        // Setting the preference while the screen is shown is enough: the rationale dialog is
        // awaited without any further input.
        val rationale = context.getString(R.string.push_location_dialog_location_permission_title)
        compose.waitUntil(15_000) { compose.onAllNodesWithText(rationale).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.push_location_dialog_location_permission_dismiss)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(rationale).fetchSemanticsNodes().isEmpty() }
        // Declining clears the in-progress flag, so locationPushOnboardingFlow reads false
        // afterwards.
        assertEquals(false, runBlocking { preferences.locationPushOnboardingFlow.first() })
    }

    /** The main view model the home route is handed (over the same stores). */
    private fun mainViewModel(): MainViewModel {
        // Registered under the authority string given, before the main view model is built below.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        // The main view model connects to the app's audio session service.
        ScreenTestHost.bindAudioService()
        // Built over the same repository, preferences, scope, consent manager and config as the
        // home view model, so both see the same places and settings.
        return ScreenTestHost.buildMainViewModel(repository, preferences, scope, consentManager, config)
    }

    @Test
    fun theHomeRouteShowsTheStoredPlacesAndATapOnOneOpensItsLocalForecast() {
        storeBern()
        runBlocking {
            repository.add(
                SearchItem(
                    LocationId("8002"), LocationName("Zürich"), AlarmRegion(AlarmRegionId(102), AlarmRegionName("Zürich Stadt")), null, null,
                    Coordinates(Latitude(47.38), Longitude(8.54)), Instant.now(), null,
                )
            )
            repository.updateData("8001", Instant.now())
            repository.updateData("8002", Instant.now())
            // Home opens on the first favourite.
            preferences.setInitialHomePageSetting(InitialHomePageSetting.FAVORITE)
        }
        val navController = homeNavController()
        showHomeRoute(navController)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Bern").fetchSemanticsNodes().isNotEmpty() }
        // With today's lowest and highest temperature.
        val bern = viewModel.maybeHomeLocations.value!!.favoriteLocations.first() as HomeWeatherLocation
        val today = bern.forecast.today!!.temperaturePrediction
        compose.onNodeWithText("${today.min}° / ${today.max}°").assertExists()

        // The next page is the second place.
        compose.onNodeWithText("Bern").performTouchInput { swipeLeft() }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Zürich").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Zürich").performClick()

        // The tap navigates to LocalForecast with the tapped place's id, 8002 for Zürich, rather
        // than the first favourite's id.
        assertTrue(navController.currentDestination!!.hasRoute(LocalForecast::class))
        assertEquals("8002", navController.currentBackStackEntry!!.toRoute<LocalForecast>().locationId)
    }

    /** A controller over the home graph's routes, on the home route. */
    private fun homeNavController() = NavHostController(context).apply {
        // The Compose navigator is added before the graph is set, because composable destinations
        // need it registered when the graph is built.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = HomeRoute.INSTANCE) {
            // The destinations have empty content: the tests only read the back stack, so nothing
            // is drawn once navigation leaves home.
            composable<HomeRoute> {}
            composable<LocalForecast> {}
            composable<HomeLocationSearchRoute> {}
            composable<HomeFavoriteSearchRoute> {}
            composable<CmsWebContentScreen> {}
        }
    }

    @Test
    fun homesLocationSearchFindsAPlaceAndItsStarPutsItOnHome() {
        // The screen takes its view model from the owner's store (a factory is used only for an
        // owner that names a default one): the store holds the search view model.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The search model shares the repository with the home view model from setUp. The
        // ViewModelProvider lookup in also stores this very instance under SearchViewModel in the
        // owner's store, so the screen gets the same one.
        val search = SearchViewModel(
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            FavoritesLocationHolder(repository),
            FavoritesLocationHolder(repository),
            AddLocationInfo(repository, scope, locationEvents, AnimationsPreferencesSnapshot(preferences)),
            FavoritesStore(repository),
            FavoritesStore(repository),
            Clock.systemUTC(),
        ).also { vm -> ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { vm } })[SearchViewModel::class.java] }
        // Starts on home and then navigates to the search route, so the search screen sits on top
        // of home in the back stack.
        val navController = homeNavController().apply { navigate(HomeLocationSearchRoute.INSTANCE) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(
                LocalNavController provides navController, LocalTrackingService provides ScreenTestHost.tracking, LocalViewModelStoreOwner provides owner,
            ) {
                HomeLocationSearchScreenKt.HomeLocationSearchScreen(search, currentComposer, 0)
            }
        }

        compose.onNodeWithTag("search_input").performTextInput("Zürich")
        // Limits the match to results under search_items, so the text typed into the input field
        // does not count.
        val found = hasText("Zürich") and hasAnyAncestor(hasTestTag("search_items"))
        // The search waits for the typing to pause (a delay on the main looper, whose clock the test moves on).
        val end = System.currentTimeMillis() + 15_000
        while (compose.onAllNodes(found).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 100 ms each pass, so the typing-pause
            // delay runs out after a few passes; the sleep lets the search request return.
            shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // The star is the button-role node inside the results; onNode fails unless exactly one
        // node matches.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(hasTestTag("search_items")))
            .performClick()

        // The place is on home: among the pager's places.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.maybeHomeLocations.collect {} }
        // Allows up to 20 seconds for the favourite to reach the home model through the shared
        // repository.
        val until = System.currentTimeMillis() + 20_000
        fun onHome() = viewModel.maybeHomeLocations.value?.favoriteLocations.orEmpty().map { (it as HomeWeatherLocation).name.value }
        while (onHome().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        // Only the searched place is on home, since this test stores nothing beforehand.
        assertEquals(listOf("Zürich"), onHome())
    }
}
