package ch.srf.meteo.feature.home

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasTestTag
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
import ch.srf.android.location.locationPermissions
import ch.srf.meteo.AppComponent
import ch.srf.meteo.HiltMeteoApplication
import ch.srf.meteo.MainActivity
import ch.srf.meteo.awaitMain
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program starts on home (a stored place with its forecast from the replacement server), or on the screen a link opens. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = ApiServer.start().also { it.pointAppHere() }

    @After
    fun tearDown() = server.close()

    private val services = mutableListOf<org.robolectric.android.controller.ServiceController<out Service>>()
    private val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()

    @After
    fun stopServices() = services.forEach { it.destroy() }

    /** Starts the program as Android does: the manifest's providers, the media session service to bind, the launcher activity. */
    private fun start(link: String? = null, beforeStart: suspend (AppComponent) -> Unit = {}): MainActivity {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        runBlocking { beforeStart(app.generatedComponent() as AppComponent) }
        val bind = Intent("androidx.media3.session.MediaSessionService").setPackage(app.packageName)
        app.packageManager.queryIntentServices(bind, 0).forEach {
            val type = Class.forName(it.serviceInfo.name).asSubclass(Service::class.java)
            val service = Robolectric.buildService(type).create().also { controller -> services += controller }.get()
            shadowOf(app as Application).setComponentNameAndServiceForBindService(ComponentName(app, type), service.onBind(bind))
        }
        // A link opens through an ACTION_VIEW intent, as Android hands it to the activity.
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, MainActivity::class.java) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Taps home's search icon and types [query] until [place] is listed. */
    private fun searchFromHome(query: String, place: String) {
        val search = app.getString(R.string.home_search)
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription(search).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(search).performClick()
        // The search screen, with its view model from the program's DI, finds the place on the server.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("search_input")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("search_input").performTextInput(query)
        // The search waits for the typing to stop (on the main looper's clock).
        awaitMain { compose.onAllNodesWithText(place).fetchSemanticsNodes().firstOrNull() }
    }

    @Test
    fun theAppStartsOnHomeShowingAStoredPlace() {
        start { component ->
            val repository = component.buildLocationRepository()
            repository.add(
                SearchItem(
                    LocationId("8001"), LocationName("Bern"), AlarmRegion(AlarmRegionId(101), AlarmRegionName("Bern Mittelland")), null, null,
                    Coordinates(Latitude(46.95), Longitude(7.44)), Instant.now(), null,
                )
            )
            repository.updateData("8001", Instant.now())
            // The forecast comes from the replacement server, through the app's own host settings.
            assertTrue(server.requests().any { it.startsWith("GET /meteoapi/forecastpoint/8001") })
            // Home opens on the first favourite.
            component.buildPreferences().setInitialHomePageSetting(InitialHomePageSetting.FAVORITE)
        }

        compose.waitUntil(20_000) { compose.onAllNodesWithText("Bern").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withoutALocationTheCurrentLocationsPageAsksForThePermission() {
        val activity = start()
        val text = app.getString(R.string.push_location_permission_button)
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(text).performClick()

        assertEquals(locationPermissions, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun aPlaceFavouredByTheSearchsStarShowsItsPageOnHome() {
        // The search asks the server only while the device is online.
        launcher.Launcher.online(app)
        start()
        searchFromHome("Lug", "Lugano")
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(hasTestTag("search_items"))).performClick()

        // The search hands the newly favoured place back to home, which offers its warnings (Lugano has a warning region).
        compose.waitUntil(20_000) { compose.onAllNodesWithText(app.getString(R.string.favorite_add_value, "Lugano")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("search_input")).assertDoesNotExist()
        val database = (app.generatedComponent() as AppComponent).buildLocationRepository().database
        assertEquals(listOf("8003"), runBlocking { database.favoriteIds() })

        // Home now opens on the favourites: the pager shows the place's page, its days named in German.
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText("Lugano").assertIsDisplayed() }.isSuccess }
        val page = compose.onNode(hasText("Lugano") and hasClickAction()).fetchSemanticsNode().config[SemanticsProperties.Text].map { it.text }
        assertTrue(page.toString(), page.any { it in listOf("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So") })

        // Its star unfavours it.
        compose.onNode(isToggleable() and hasAnyAncestor(hasText("Lugano"))).performClick()
        awaitMain { runBlocking { database.favoriteIds() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun aPlaceOpenedThroughHomesSearchGoesBackToHome() {
        val activity = start()
        searchFromHome("Zer", "Zermatt")
        compose.onNodeWithText("Zermatt").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }

        // Back leaves the forecast for home; the search screen is not returned to.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(app.getString(R.string.home_search)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("search_input")).assertDoesNotExist()
    }

    @Test
    fun theWeatherReportLinkOpensTheLatestArticle() {
        start("https://www.weather.example/meteo/wetterbericht")
        // The article comes from the replacement server through the app's own API host setting.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Aussichten").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests().any { it.startsWith("GET /meteoapi/articles/latest") })
    }
}
