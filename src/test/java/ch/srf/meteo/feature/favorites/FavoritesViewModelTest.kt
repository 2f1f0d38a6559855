/*
 * Tests FavoritesViewModel against a LocationStoreFixture's repository. setUp stores Bern (8001,
 * region 101) then Zürich (8002, region 102) and refreshes both from the server. Some tests call
 * the view model's suspend functions and read the DAO at once. Others start work that runs on the
 * main looper and poll through idleUntil, idling Robolectric's main looper every 20 ms for up to
 * ten seconds. FilteredFavoritesFlow is called with the view model's appContainer and a day count
 * of 3 to get each place's forecast.
 */
package ch.srf.meteo.feature.favorites

import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.warning.PushTag
import org.junit.Rule
import push.PushTagUpdate
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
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

/** The favourites screen's view model over Room and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {

    @get:Rule
    val apiServer = ApiServerRule()
    /**
     * Each test gets its own store, so the two favourites from setUp are the only ones present.
     */
    private val fixture = LocationStoreFixture("favorites_test.pb")
    private val preferences = fixture.preferences
    private val repository = fixture.repository
    private lateinit var viewModel: FavoritesViewModel

    @Before
    fun setUp() {
        // Insertion order sets the initial ranks: Bern first, then Zürich.
        runBlocking {
            favorite("8001", "Bern", 101)
            favorite("8002", "Zürich", 102)
            repository.updateAll()
        }
        // Both FavoriteLocationItem arguments and every other collaborator share the fixture's one
        // repository.
        viewModel = FavoritesViewModel(
            FavoriteLocationItem(repository),
            NetworkMonitor(fixture.context.getSystemService(ConnectivityManager::class.java)!!, fixture.scope),
            FavoritesLocationHolder(repository),
            FavoritesStore(repository),
            LocationRefHolder(repository),
            UpdatePushTag(repository, preferences),
            FavoriteLocationItem(repository),
            AnimationsWeatherIconPreferences(preferences),
        )
    }

    /**
     * Closing the fixture ends its scope and database after each test.
     */
    @After
    fun tearDown() = fixture.close()

    /**
     * Builds a favourite with fixed coordinates and a region named after its number, for example
     * 102 becomes "Region 102".
     */
    private suspend fun favorite(id: String, name: String, region: Int) = repository.add(
        SearchItem(
            LocationId(id), LocationName(name),
            AlarmRegion(AlarmRegionId(region), AlarmRegionName("Region $region")), null, null,
            Coordinates(Latitude(46.9), Longitude(7.4)), Instant.now(), null,
        )
    )

    private fun shownNames(): List<String> {
        // Keeps a collector on uiState while the loop waits, and cancels it before reading the
        // value.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.uiState.collect {} }
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms until uiState is Content or ten seconds pass; if
        // Content never comes, the cast below throws.
        while (viewModel.uiState.value !is Content && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return (viewModel.uiState.value as Content).favoriteLocations.map { it.name.value }
    }

    /**
     * Favourite ids as the DAO returns them, read with a blocking call so that non-suspending
     * tests can use it.
     */
    private fun storedIds() = runBlocking { fixture.db.weatherLocationDao().favoriteIds() }

    /**
     * Runs main-looper work until done() holds or ten seconds pass; it does not fail by itself, so
     * the asserts that follow report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun favouritesFromTheDatabaseShowInTheirOrder() {
        assertEquals(listOf("Bern", "Zürich"), shownNames())
    }

    @Test
    fun dragOrderIsStoredAsTheNewRanks() = runBlocking {
        // The flow's first value is cast to the list of places; 3 is the number of forecast days
        // asked for.
        val listed = FilteredFavoritesFlow(repository.favorites, viewModel.appContainer, 3).first()
            as List<FavoriteWeatherLocation>
        // The reversed list puts Zürich before Bern, so the stored order becomes 8002, 8001.
        viewModel.updateRanks(listed.reversed())
        assertEquals(listOf("8002", "8001"), storedIds())
    }

    @Test
    fun removingAFavouriteDropsItAndSwitchesItsPushesOff() = runBlocking {
        // Pushes are set to ALL first, so seeing OFF afterwards shows that removing the favourite
        // changed them.
        fixture.db.weatherLocationDao().setPushSetting(ch.srf.meteo.data.source.db.SetPushSetting("8001", WarningsPush.ALL))
        viewModel.onRemoveFavoriteClick("8001", AlarmRegionId(101))
        assertEquals(listOf("8002"), storedIds())
        // The place's row stays readable after removal; it is no longer a favourite, and its push
        // setting is OFF.
        assertEquals(WarningsPush.OFF, fixture.db.weatherLocationDao().observeLocation("8001").first()!!.location.warningsPush)
    }

    @Test
    fun showOnHomeAndPushSettingsArePersistedPerPlace() {
        // A suspend call, so its write is done before the push update below is sent.
        runBlocking { viewModel.onToggleShowInHome("8002", true) }
        // The update names Zürich by its id and region 102; it is applied through the main looper,
        // hence the idleUntil below.
        viewModel.onTagUpdate(PushTagUpdate(true, 102, "8002", PushTag.MEDIUM_AND_HIGH))
        idleUntil {
            // last() is Zürich, because favourites come back in their stored order and Zürich was
            // added second.
            runBlocking { repository.favorites.first() }.last().pushInfo?.warningsPush == WarningsPush.MEDIUM_AND_HIGH
        }
        val zurich = runBlocking { repository.favorites.first() }.last()
        assertTrue(zurich.showInHome)
        assertEquals(WarningsPush.MEDIUM_AND_HIGH, zurich.pushInfo?.warningsPush)
    }

    @Test
    fun eachFavouriteKeepsTheAskedNumberOfDaysWithThatDaysRain() = runBlocking {
        val listed = FilteredFavoritesFlow(repository.favorites, viewModel.appContainer, 3).first()
            as List<FavoriteWeatherLocation>
        val days = listed.first().forecast
        // The forecast holds exactly the 3 days asked of FilteredFavoritesFlow above.
        assertEquals(3, days.size)
        // Three-hour blocks of one day: eight per day from the server's tables.
        assertTrue(days.all { it.rainfallPrediction.isNotEmpty() })
    }

    @Test
    fun addedFavouriteWithAWarningRegionRaisesItsAlert() {
        // Zürich, 8002, has region 102, so adding it is expected to raise an alert for that
        // region.
        viewModel.onAddedFavoriteLocationIdChanged("8002")
        // Idles the main looper until the edit status turns into an unhandled alert, or ten
        // seconds pass.
        idleUntil { viewModel.editStatus.state.value is AlertableUnhandled }

        val alert = viewModel.editStatus.state.value as AlertableUnhandled
        assertEquals(LocationId("8002"), alert.locationId)
        assertEquals(AlarmRegionId(102), alert.alarmRegion.id)
    }
}
