/*
 * Runs SearchViewModel against a LocationStoreFixture's repository and the server that
 * ApiServerRule starts. setUp points Dispatchers.Main at a single-thread executor and builds the
 * view model from the fixture's repository, scope and preferences. Each test then writes
 * searchText or calls a click handler, and waits up to 20 seconds for uiState or the database to
 * reach the expected value. A global snapshot write observer forwards Compose state writes.
 * tearDown must keep its order: cancel the view model, remove the observer, flush notifications,
 * reset Main, then close the fixture and the executor.
 */
package ch.srf.meteo.feature.common.search

import android.net.ConnectivityManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.AddLocationInfo
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import java.time.Clock
import java.time.Instant
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location search over Room and the replacement server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    /**
     * A fresh server per test; aFailedSearchGivesTheErrorState reaches it through this field to
     * make a request fail.
     */
    @get:Rule
    val apiServer = ApiServerRule()

    private val fixture = LocationStoreFixture("search_test.pb")
    private val context = fixture.context
    /**
     * setUp installs this executor as Dispatchers.Main, and tearDown closes it only after
     * resetMain and fixture.close, so nothing is dispatched onto it once it is shut.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = fixture.scope
    private val preferences = fixture.preferences
    private val repository = fixture.repository
    /**
     * AddLocationInfo is handed this holder, so permission results the test reports here reach the
     * view model.
     */
    private val locationEvents = LocationEventHolder()
    private lateinit var viewModel: SearchViewModel

    // The host's part (Compose's global snapshot manager): state written outside a composition
    // reaches snapshotFlow once its changes are sent.
    private val writes = Snapshot.registerGlobalWriteObserver { scope.launch { Snapshot.sendApplyNotifications() } }

    @Before
    fun setUp() {
        // The view model runs on Dispatchers.Main; the test thread is Robolectric's main looper.
        Dispatchers.setMain(main)
        // Each pair of holders and stores wraps the same repository, so every read and write in a
        // test goes to the fixture's one database.
        viewModel = SearchViewModel(
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope),
            FavoritesLocationHolder(repository),
            FavoritesLocationHolder(repository),
            AddLocationInfo(repository, scope, locationEvents, AnimationsPreferencesSnapshot(preferences)),
            FavoritesStore(repository),
            FavoritesStore(repository),
            Clock.systemUTC(),
        )
    }

    @After
    fun tearDown() {
        // The view model's coroutines end before Dispatchers.Main is reset.
        runBlocking { viewModel.viewModelScope.coroutineContext.job.cancelAndJoin() }
        // Removed only after the view model's coroutines have ended, so the writes those
        // coroutines made up to then were still forwarded.
        writes.dispose()
        // No state change is left unsent for the tests that follow.
        Snapshot.sendApplyNotifications()
        Dispatchers.resetMain()
        // The fixture closes while the executor still runs, and the executor is closed last.
        fixture.close()
        main.close()
    }

    /**
     * Writes the view model's text state directly, outside any composition; the global write
     * observer above forwards the write.
     */
    private fun type(text: String) {
        viewModel.searchText.value = text
    }

    @Test
    fun findsAPlaceByItsNameAndChoosingItStoresIt() = runBlocking {
        type("Bern")
        // Waits for a success state that is still flagged as searching; the cast cannot fail
        // because the predicate already checked the type.
        val found = withTimeout(20_000) {
            viewModel.uiState.first { it is SearchSuccessState && it.isSearching } as SearchSuccessState
        }
        // The query must give exactly one item, Bern, because single() below throws on any other
        // count.
        assertEquals(listOf("Bern"), found.searchItems.map { it.name.value })

        viewModel.onSearchItemClick(found.searchItems.single())

        // Clicking the result fills clickedLocation asynchronously; the server's id for Bern is
        // 8001, and it is not yet a favourite.
        val chosen = withTimeout(20_000) { viewModel.uiState.first { it.clickedLocation != null } }
        assertEquals("8001", chosen.clickedLocation!!.locationId.value)
        assertEquals(ClickedLocationFavoriteStatus.NotFavorite, chosen.clickedLocation!!.favoriteStatus)
        // The click also records Bern in the repository's last-viewed list, which is awaited
        // because the write runs in the background.
        val lastViewed = withTimeout(20_000) { repository.lastViewedSearchItems.first { it.isNotEmpty() } }
        assertEquals(listOf("Bern"), lastViewed.map { it.name.value })
    }

    @Test
    fun theStarFavoursAPlaceAndUnfavoursAFavouredOne() = runBlocking {
        // The permission is reported as granted before any star click reaches AddLocationInfo.
        locationEvents.onPermissionResult(LocationPermissionResult.Granted)
        // Takes the SearchItem straight from the remote source, without going through the view
        // model's search.
        val lugano = repository.remote.search("Lugano").single()
        val dao = fixture.db.weatherLocationDao()

        viewModel.onStarClick(lugano)
        // Polls the DAO every 50 ms until Lugano's id, 8003, is the only favourite.
        withTimeout(20_000) { while (dao.favoriteIds() != listOf("8003")) delay(50) }

        // A copy with favoredAt set counts as already favoured, so the same click now removes it,
        // and the loop waits for an empty favourite list.
        viewModel.onStarClick(lugano.copy(favoredAt = Instant.now()))
        withTimeout(20_000) { while (dao.favoriteIds().isNotEmpty()) delay(50) }
    }

    @Test
    fun aFailedSearchGivesTheErrorState() = runBlocking {
        // Only the next request fails, which is the one the search below makes.
        apiServer.server.failNext(1)
        type("Zermatt")
        // Times out unless the failed request turns into the error state.
        withTimeout(20_000) { viewModel.uiState.first { it is SearchErrorState && it.isSearching } }
        // runBlocking would otherwise return the state that withTimeout yields, and a JUnit 4 test
        // method must return nothing.
        Unit
    }
}
