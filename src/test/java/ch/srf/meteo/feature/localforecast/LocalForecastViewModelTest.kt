/*
 * Runs the local forecast view model under Robolectric, with a server from ApiServerRule and a
 * location store from LocationStoreFixture over its own data file. Each test builds the view model
 * through viewModel, which passes navigation arguments as SavedStateHandle entries. shownState
 * then runs the main looper until uiState leaves LoadingState, and the test inspects the Content
 * or ErrorState it reaches. Favourite toggling is checked in the fixture's database and the rating
 * prompt through repeated calls. Day and hour trimming is checked through the use case with a
 * fixed clock, and sharing through the intent the share action starts.
 */
package ch.srf.meteo.feature.localforecast

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.srf.android.data.source.config.InfoAlertConfig
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.tracking.service.RecordingTrackingService
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.source.config.ConfigProviders
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.GetLocalForecastWeatherLocation
import usecase.UpdateWeatherLocation

/** The local forecast of a place, loaded by the screen's view model from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LocalForecastViewModelTest {

    @get:Rule
    val apiServer = ApiServerRule()
    /**
     * JUnit creates a new instance for each test, so every test opens its own fixture over this
     * data file, and tearDown closes it afterwards.
     */
    private val fixture = LocationStoreFixture("local_forecast_test.pb")
    private val preferences = fixture.preferences
    private val repository = fixture.repository
    /**
     * The CMS host is fixed so the share link's host is known in advance, and no info alert is
     * configured.
     */
    private val config = object : ConfigProviders {
        override val cmsHost = "www.weather.example"
        override val infoAlertConfig: InfoAlertConfig? = null
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Each pair becomes one SavedStateHandle entry, such as locationId or initialHour, the way
     * navigation arguments reach the view model. The network monitor runs on the fixture's scope
     * over the system connectivity service that Robolectric supplies.
     */
    private fun viewModel(vararg args: Pair<String, String>): LocalForecastViewModel {
        return LocalForecastViewModel(
            SavedStateHandle(mapOf(*args)),
            NetworkMonitor(fixture.context.getSystemService(ConnectivityManager::class.java)!!, fixture.scope),
            GetLocalForecastWeatherLocation(repository, Clock.systemDefaultZone()),
            UpdateWeatherLocation(repository),
            LocationRefHolder(repository),
            FavoritesStore(repository),
            UpdatePushTag(repository, preferences),
            fixture.reporter,
            config,
            AnimationsWeatherIconPreferences(preferences),
            preferences,
        )
    }

    /**
     * Collects uiState on the main dispatcher for as long as the wait lasts and cancels the
     * collector before returning the last value. Each round runs the main looper's queued work and
     * then sleeps 20 ms, for at most 15 s. On timeout the state may still be LoadingState, so the
     * caller's cast to Content fails.
     */
    private fun LocalForecastViewModel.shownState(): LocalForecastState {
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { uiState.collect {} }
        val end = System.currentTimeMillis() + 15_000
        while (uiState.value is LoadingState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return uiState.value
    }

    /**
     * Polls like shownState but with no collector and a 10 s limit, and it does not fail on
     * timeout. Callers therefore assert again afterwards so that a timeout shows up as a failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun placeShowsItsDaysAndTheChosenHour() {
        // Tomorrow at 13:00 is passed as the text of LocalDateTime.toString. The view model has to
        // parse it back to an equal value for the initialHour assertion to hold.
        val hour = LocalDate.now().plusDays(1).atTime(13, 0)
        val content = viewModel("locationId" to "8001", "initialHour" to hour.toString()).shownState() as Content

        assertEquals("Bern", content.weatherLocation.name.value)
        assertEquals(hour, content.initialHour)
        // Requires at least six daily entries rather than an exact count.
        assertTrue(content.weatherLocation.forecast.daily.forecastDayByDay.let { it as Map<*, *> }.size >= 6)
        // The chosen hour has its row in the hourly list.
        assertTrue(hour in content.weatherLocation.forecast.hourly.indexByHour)
    }

    @Test
    fun placeUnknownToTheServerShowsTheError() {
        // The id 9999 is not known to the server, so the view model ends in ErrorState instead of
        // Content.
        assertTrue(viewModel("locationId" to "9999").shownState() is ErrorState)
    }

    @Test
    fun favouritingThePlaceStoresItAndTogglingAgainRemovesIt() {
        val viewModel = viewModel("locationId" to "8002")
        val location = (viewModel.shownState() as Content).weatherLocation
        assertFalse(location.isFavorite)

        // The toggle writes asynchronously, so the test waits until the database's favourite ids
        // are exactly 8002 before asserting.
        viewModel.onFavoriteToggle(location)
        idleUntil { runBlocking { fixture.db.weatherLocationDao().favoriteIds() } == listOf("8002") }
        assertEquals(listOf("8002"), runBlocking { fixture.db.weatherLocationDao().favoriteIds() })

        // The location from the first load still has isFavorite false, so a copy marked as
        // favourite is passed for this second toggle to remove it.
        viewModel.onFavoriteToggle(location.copy(isFavorite = true))
        idleUntil { runBlocking { fixture.db.weatherLocationDao().favoriteIds() }.isEmpty() }
        assertEquals(emptyList<String>(), runBlocking { fixture.db.weatherLocationDao().favoriteIds() })
    }

    @Test
    fun ratingPromptComesOnlyOnTheFifthClose() {
        val viewModel = viewModel("locationId" to "8001")
        // Six calls on one view model return true only on the fifth, and the sixth shows that the
        // prompt does not come again straight after.
        val answers = runBlocking { (1..6).map { viewModel.showInAppRatingOnClose() } }
        assertEquals(listOf(false, false, false, false, true, false), answers)
    }

    @Test
    fun daysBeforeTodayDropOutAndTheHoursStartAtTheCurrentHour() = runBlocking {
        // Seen from tomorrow 12:30, the server's first day and the morning hours are past.
        val zone = ZoneId.of("Europe/Zurich")
        // The Zurich zone is used for both tomorrow's date and the fixed clock, so the date
        // boundaries the use case sees match the expected ones.
        val tomorrow = LocalDate.now(zone).plusDays(1)
        val clock = Clock.fixed(tomorrow.atTime(12, 30).atZone(zone).toInstant(), zone)
        // Calls the use case directly without the view model. filterNotNull skips null emissions,
        // first takes the first loaded location, and the wait is capped at 20 s.
        val location = withTimeout(20_000) {
            GetLocalForecastWeatherLocation(repository, clock)(app.weather.LocationId("8003")).filterNotNull().first()
        }

        // The earliest day that remains is tomorrow, the clock's own date.
        assertEquals(tomorrow, (location.forecast.daily.forecastDayByDay as Map<*, *>).keys.minOf { it as LocalDate })
        // The clock's 12:30 counts as the 12:00 hour, so that hour's row is kept while the earlier
        // ones drop.
        assertEquals(tomorrow.atTime(12, 0), location.forecast.hourly.indexByHour.keys.min())
        // The hourly list opens with the current hour; the three-hour blocks of the later days follow.
        assertEquals(tomorrow.atTime(12, 0), location.forecast.hourly.forecasts.first().dateTime.toLocalDateTime())
        // No hourly entry lies before 12:00 on the clock's date.
        assertTrue(location.forecast.hourly.forecasts.all { !it.dateTime.toLocalDateTime().isBefore(tomorrow.atTime(12, 0)) })
    }

    @Test
    fun sharingSendsThePlacesLinkAndTracksTheShare() {
        val content = viewModel("locationId" to "8001").shownState() as Content
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracking = RecordingTrackingService()

        // Dispatchers.Unconfined starts the action's coroutine on the calling thread, so the
        // started activity can be read right after invoke.
        ShareAction(CoroutineScope(Dispatchers.Unconfined), activity, content, tracking).invoke()

        // The started activity's intent carries the shared intent in its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is built from the config's CMS host, the place name Bern and its id 8001.
        assertEquals("https://www.weather.example/meteo/wetter/Bern/8001", shared.getStringExtra(Intent.EXTRA_TEXT))
        // Exactly one tracking event is recorded for the share.
        assertEquals(1, tracking.events.size)
    }
}
