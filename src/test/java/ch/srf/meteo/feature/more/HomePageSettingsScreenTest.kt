/*
 * Shows the home page settings screen after storing LOCATION as the start page and reporting a
 * denied location permission, then checks that choosing Favoriten stores FAVORITE. Firebase is
 * initialised first through ScreenTestHost. Every wait goes through awaitMain, so each step runs
 * only once the one before it has taken effect.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.homepage.HomePageSettingsScreenKt
import ch.srf.meteo.feature.more.homepage.HomePageSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home page settings screen: the chosen start page is stored. */
@RunWith(RobolectricTestRunner::class)
class HomePageSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun choosingFavoritesStoresTheStartPage() {
        ScreenTestHost.initFirebase()
        val preferences = component.buildPreferences()
        // The screen lists the choices once a start page is stored (the home screen stores one).
        runBlocking { preferences.setInitialHomePageSetting(InitialHomePageSetting.LOCATION) }
        // A denied permission result is delivered to the location events before the view model is
        // created.
        component.locationEventsProvider.get().onPermissionResult(LocationPermissionResult.Denied)
        val viewModel = ScreenTestHost.viewModel<HomePageSettingsViewModel>(9)
        ScreenTestHost.show(viewModel) { HomePageSettingsScreenKt.HomePageSettingsScreen(viewModel, currentComposer, 0) }

        // The entries show once the stored choice has loaded.
        ScreenTestHost.awaitMain { compose.onAllNodesWithText("Favoriten").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Favoriten").performClick()
        // The write is asynchronous, so the test waits until the stored start page reads FAVORITE.
        ScreenTestHost.awaitMain { runBlocking { preferences.initialHomePageFlow.first() } == InitialHomePageSetting.FAVORITE }
    }
}
