/*
 * Shows LocalForecastScreen through ScreenTestHost, with a LocalForecastViewModel built over the
 * location store fixture and the ApiServerRule test server, and checks what the screen shows and
 * what its controls write to the store. The view model's arguments come in through a
 * SavedStateHandle, the way navigation would pass them. The main view model comes from
 * ScreenTestHost over the same repository, preferences and scope. Each test waits for the day
 * selector before acting, since the place's data arrives asynchronously.
 */
package ch.srf.meteo.feature.localforecast

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.source.config.InfoAlertConfig
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.source.config.ConfigProviders
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.germanShortDayName
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture

/** The local forecast screen, as the graph calls it, with its view model over the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LocalForecastScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * As a JUnit rule it wraps each test, so no setUp code is needed for the server.
     */
    @get:Rule
    val apiServer = ApiServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val locationStore = LocationStoreFixture("local_forecast_screen_test.pb")
    private val repository = locationStore.repository
    private val scope = locationStore.scope
    private val reporter = locationStore.reporter

    /**
     * The screen host is closed before the store it was shown over.
     */
    @After
    fun tearDown() {
        ScreenTestHost.close()
        locationStore.close()
    }

    /**
     * Each pair becomes a SavedStateHandle entry, such as "locationId" to "8001"; every other
     * collaborator shares the fixture's repository, preferences, scope and reporter.
     */
    private fun viewModel(vararg args: Pair<String, String>) = LocalForecastViewModel(
        SavedStateHandle(mapOf(*args)),
        NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
        GetLocalForecastWeatherLocation(repository, Clock.systemDefaultZone()),
        UpdateWeatherLocation(repository),
        LocationRefHolder(repository),
        FavoritesStore(repository),
        UpdatePushTag(repository, locationStore.preferences),
        reporter,
        object : ConfigProviders {
            override val cmsHost = "www.weather.example"
            override val infoAlertConfig: InfoAlertConfig? = null
        },
        AnimationsWeatherIconPreferences(locationStore.preferences),
        locationStore.preferences,
    )

    @Test
    fun placeShowsItsDaysAndTheHoursFromTheChosenHour() {
        val day = LocalDate.now().plusDays(1)
        // initialHour is the LocalDateTime string for tomorrow at 13:00, which ends in "T13:00".
        val viewModel = viewModel("locationId" to "8001", "initialHour" to day.atTime(13, 0).toString())
        val mainViewModel = ScreenTestHost.mainViewModel(repository, locationStore.preferences, scope)
        ScreenTestHost.show { LocalForecastScreen({}, ScreenTestHost.pushGranted, mainViewModel, viewModel) }

        // The day selector appearing marks the forecast as loaded, and every check below runs only
        // after that.
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }
        // The place's name is the title and heads the focused day's summary.
        compose.onAllNodesWithText("Bern").assertCountEquals(2)
        // The day of the chosen hour is the selected day, and the hour list starts at 13:00.
        compose.onNodeWithTag("day_selector")
            .onChildren().filterToOne(hasText(germanShortDayName(day.dayOfWeek), substring = true)).assertIsSelected()
        // The first child of the hourly list is matched by substring, so its row can carry more
        // text than the hour.
        compose.onNodeWithTag("hourly_forecast").onChildren().onFirst().assert(hasText("13:00", substring = true))
    }

    @Test
    fun theStarMakesThePlaceAFavouriteAndItsSheetTurnsThePlacesPushesOn() {
        val viewModel = viewModel("locationId" to "8001")
        val mainViewModel = ScreenTestHost.mainViewModel(repository, locationStore.preferences, scope)
        ScreenTestHost.show { LocalForecastScreen({}, ScreenTestHost.pushGranted, mainViewModel, viewModel) }
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }

        // The star is found by its content description, read from the app's resources so that the
        // test follows the localized text.
        compose.onNodeWithContentDescription(context.getString(ch.srf.meteo.R.string.home_toggle_favorite)).performClick()

        // Polls the DAO directly until the favourite ids are exactly ["8001"].
        compose.waitUntil(10_000) { runBlocking { locationStore.db.weatherLocationDao().favoriteIds() } == listOf("8001") }
        // Bern has a warning region, so the sheet offering its warning pushes opens.
        compose.waitUntil(10_000) {
            // The sheet is recognised by its title, formatted with the place's name.
            compose.onAllNodesWithText(context.getString(ch.srf.meteo.R.string.favorite_add_value, "Bern")).fetchSemanticsNodes().isNotEmpty()
        }
        // Its button turns the place's medium and high warning pushes on.
        compose.waitForIdle()
        // waitForIdle first lets the sheet finish appearing before the click.
        compose.onNodeWithText(context.getString(ch.srf.meteo.R.string.favorite_add_cancel)).performClick()
        compose.waitUntil(10_000) {
            // Polls the stored location until its warningsPush reads MEDIUM_AND_HIGH; a missing
            // row gives null, and the wait goes on.
            runBlocking { locationStore.db.weatherLocationDao().observeLocation("8001").first() }?.location?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        }
    }
}
