/*
 * Shows FavoriteSearchScreen's content with a SearchViewModel built by hand over a
 * LocationStoreFixture's repository and the server from ApiServerRule. The view model is first
 * stored in a ViewModelStoreOwner, which is then provided as LocalViewModelStoreOwner so the
 * screen finds the same instance. The test types Lugano into the search_input field, waits for a
 * result, clicks the star button inside search_items, and polls the DAO until Lugano's id 8003 is
 * the only favourite.
 */
package ch.srf.meteo.feature.favorites.search

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.location.LocationPermissionResult
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.feature.ScreenTestHost
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.AddLocationInfo
import ch.srf.meteo.feature.common.search.SearchViewModel
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import java.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture

/** The favourites search screen as the graph calls it, over Room and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FavoriteSearchScreenTest {

    /**
     * Content comes from ScreenTestHost.show; the rule is used only to find nodes, type, click and
     * wait.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val apiServer = ApiServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The fixture's repository, scope and preferences feed every collaborator of the view model
     * below.
     */
    private val locationStore = LocationStoreFixture("favorite_search_screen_test.pb")
    private val repository = locationStore.repository
    private val scope = locationStore.scope

    /**
     * Only the fixture is closed here.
     */
    @After
    fun tearDown() {
        locationStore.close()
    }

    @Test
    fun aPlaceFoundByNameIsAddedToTheFavouritesByItsStar() {
        // The permission is reported as granted before the holder is handed to AddLocationInfo.
        val locationEvents = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Granted) }
        val viewModel = SearchViewModel(
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java), scope),
            FavoritesLocationHolder(repository),
            FavoritesLocationHolder(repository),
            AddLocationInfo(repository, scope, locationEvents, AnimationsPreferencesSnapshot(locationStore.preferences)),
            FavoritesStore(repository),
            FavoritesStore(repository),
            Clock.systemUTC(),
        )
        // The screen takes its view model from the current owner (the graph's entry); this owner
        // already holds it, so no factory is asked.
        val owner = object : ViewModelStoreOwner {
            // A fresh store holding only the search view model.
            override val viewModelStore = ViewModelStore()
        }
        // The first lookup runs the initializer, so the hand-built instance is stored under
        // SearchViewModel's class; later lookups by the screen get this same instance.
        ViewModelProvider(owner, viewModelFactory { initializer { viewModel } })[SearchViewModel::class.java]
        ScreenTestHost.show {
            // Inside this provider the screen resolves view models from the owner above.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                FavoriteSearchScreen.Content(viewModel, currentComposer, 0)
            }
        }

        // Typing goes through the real text field, which writes the view model's search text.
        compose.onNodeWithTag("search_input").performTextInput("Lugano")
        // The input itself shows "Lugano", so more than one matching node means at least one
        // result is listed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Lugano").fetchSemanticsNodes().size > 1 }
        // Matches only a clickable Button inside the search_items list, which leaves out the text
        // field; onNode fails unless exactly one node matches, so the star must be unique.
        compose.onNode(
            hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                hasAnyAncestor(hasTestTag("search_items"))
        ).performClick()

        // Polls for up to ten seconds, letting Compose go idle between DAO reads so the star's
        // write can finish.
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { locationStore.db.weatherLocationDao().favoriteIds() } != listOf("8003") && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // Read once more so that, after a timeout, the failure shows the last stored favourites.
        assertEquals(listOf("8003"), runBlocking { locationStore.db.weatherLocationDao().favoriteIds() })
    }
}
