/*
 * Renders FavoritesScreen through ScreenTestHost with a FavoritesViewModel over a
 * LocationStoreFixture's repository. showFavorites stores Bern then Zürich and refreshes them from
 * the server before the screen is shown. The test drags the Bern row below Zürich with touch
 * input, then polls the DAO until the stored order is reversed, letting Compose settle between
 * polls. After each test ScreenTestHost is closed and the fixture's scope is cancelled.
 */
package ch.srf.meteo.feature.favorites

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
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
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import java.time.Instant
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import ch.srf.meteo.feature.ScreenTestHost
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture

/** The favourites screen as the graph calls it, over Room and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {

    /**
     * The rule sets no content of its own; ScreenTestHost.show supplies it, and the rule is used
     * to find nodes, wait and send input.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val apiServer = ApiServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val locationStore = LocationStoreFixture("favorites_screen_test.pb")
    private val repository = locationStore.repository
    private val scope = locationStore.scope

    /**
     * The host is closed before the scope is cancelled, so the shown screen goes first.
     */
    @After
    fun tearDown() {
        ScreenTestHost.close()
        scope.cancel()
        // The in-memory database stays open: the view model's last order write may still be running.
    }

    /**
     * Stores a favourite with fixed coordinates and a region named after its number, for example
     * region 101 becomes "Region 101"; both favourites share the same coordinates.
     */
    private suspend fun favorite(id: String, name: String, region: Int) = repository.add(
        SearchItem(
            LocationId(id), LocationName(name),
            AlarmRegion(AlarmRegionId(region), AlarmRegionName("Region $region")), null, null,
            Coordinates(Latitude(46.9), Longitude(7.4)), Instant.now(), null,
        )
    )

    private fun showFavorites() {
        runBlocking {
            favorite("8001", "Bern", 101)
            favorite("8002", "Zürich", 102)
            // Refreshes the stored places from the server before the view model reads them.
            repository.updateAll()
        }
        // FavoriteLocationItem is passed twice, both times over the same repository.
        val viewModel = FavoritesViewModel(
            FavoriteLocationItem(repository),
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            FavoritesLocationHolder(repository),
            FavoritesStore(repository),
            LocationRefHolder(repository),
            UpdatePushTag(repository, locationStore.preferences),
            FavoriteLocationItem(repository),
            AnimationsWeatherIconPreferences(locationStore.preferences),
        )
        // The main view model is built over the same repository, preferences and scope as the
        // screen's own view model.
        val mainViewModel = ScreenTestHost.mainViewModel(repository, locationStore.preferences, scope)
        ScreenTestHost.show { FavoritesScreen(mainViewModel, SavedStateHandle(), ScreenTestHost.pushGranted, viewModel) }
        // Zürich is the second row, so once it is found both rows are there to drag.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Zürich").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun favouritesListedFromTheDatabaseAndADraggedOrderIsStored() {
        showFavorites()
        compose.onNodeWithText("Bern").assertExists()

        // A long press picks Bern up; dragged below Zürich and let go, the new order is stored.
        compose.onNodeWithText("Bern").performTouchInput {
            // Holding the pointer down for 1000 ms of event time makes this a long press, which
            // picks the row up.
            down(center)
            advanceEventTime(1_000)
            // Twenty moves of 20 px carry the row 400 px down before release.
            repeat(20) { moveBy(Offset(0f, 20f)) }
            up()
        }
        // Ten-second deadline for the stored order to change.
        val end = System.currentTimeMillis() + 10_000
        // Each pass reads the ids with a blocking DAO call; waitForIdle lets pending composition
        // and the view model's order write run before the next read.
        while (runBlocking { locationStore.db.weatherLocationDao().favoriteIds() } != listOf("8002", "8001") && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // Checked once more so that, if the deadline passes, the failure reports the last stored
        // order.
        assertEquals(listOf("8002", "8001"), runBlocking { locationStore.db.weatherLocationDao().favoriteIds() })
    }
}
