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
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.android.data.source.config.InfoAlertConfig
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.config.ConfigProviders
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.MeteoDatabase
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.germanShortDayName
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import java.io.File
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation

/** The local forecast screen, as the graph calls it, with its view model over the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LocalForecastScreenTest {

    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer.start()
            server.pointAppHere()
        }

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, "local_forecast_screen_test.pb").apply { delete() }
        }
    )
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
        .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
        .build()
    private val reporter = NetworkListener { }
    private val repository = OfflineFirstWeatherLocationRepository(
        Clock.systemUTC(),
        db.weatherLocationDao(),
        CurrentLocationSource(db.weatherLocationDao(), preferences),
        reporter,
        RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java)),
        WarningsRepository(retrofit.create(WarningApi::class.java), reporter),
        RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter),
    )

    @After
    fun tearDown() {
        ScreenTestHost.close()
        scope.cancel()
        db.close()
    }

    private fun viewModel(vararg args: Pair<String, String>) = LocalForecastViewModel(
        SavedStateHandle(mapOf(*args)),
        NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
        GetLocalForecastWeatherLocation(repository, Clock.systemDefaultZone()),
        UpdateWeatherLocation(repository),
        LocationRefHolder(repository),
        FavoritesStore(repository),
        UpdatePushTag(repository, preferences),
        reporter,
        object : ConfigProviders {
            override val cmsHost = "www.weather.example"
            override val infoAlertConfig: InfoAlertConfig? = null
        },
        AnimationsWeatherIconPreferences(preferences),
        preferences,
    )

    @Test
    fun placeShowsItsDaysAndTheHoursFromTheChosenHour() {
        val day = LocalDate.now().plusDays(1)
        val viewModel = viewModel("locationId" to "8001", "initialHour" to day.atTime(13, 0).toString())
        val mainViewModel = ScreenTestHost.mainViewModel(repository, preferences, scope)
        ScreenTestHost.show { LocalForecastScreen({}, ScreenTestHost.pushGranted, mainViewModel, viewModel) }

        compose.waitUntil(15_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }
        // The place's name is the title and heads the focused day's summary.
        compose.onAllNodesWithText("Bern").assertCountEquals(2)
        // The day of the chosen hour is the selected day, and the hour list starts at 13:00.
        compose.onNodeWithTag("day_selector")
            .onChildren().filterToOne(hasText(germanShortDayName(day.dayOfWeek), substring = true)).assertIsSelected()
        compose.onNodeWithTag("hourly_forecast").onChildren().onFirst().assert(hasText("13:00", substring = true))
    }

    @Test
    fun theStarMakesThePlaceAFavouriteAndItsSheetTurnsThePlacesPushesOn() {
        val viewModel = viewModel("locationId" to "8001")
        val mainViewModel = ScreenTestHost.mainViewModel(repository, preferences, scope)
        ScreenTestHost.show { LocalForecastScreen({}, ScreenTestHost.pushGranted, mainViewModel, viewModel) }
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription(context.getString(ch.srf.meteo.R.string.home_toggle_favorite)).performClick()

        compose.waitUntil(10_000) { runBlocking { db.weatherLocationDao().favoriteIds() } == listOf("8001") }
        // Bern has a warning region, so the sheet offering its warning pushes opens.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(context.getString(ch.srf.meteo.R.string.favorite_add_value, "Bern")).fetchSemanticsNodes().isNotEmpty()
        }
        // Its button turns the place's medium and high warning pushes on.
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(ch.srf.meteo.R.string.favorite_add_cancel)).performClick()
        compose.waitUntil(10_000) {
            runBlocking { db.weatherLocationDao().observeLocation("8001").first() }?.location?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        }
    }
}
