/*
 * Shows the favourites settings screen and checks that tapping its Favoriten auf Karten switch
 * flips the stored setting for showing favourites on maps. The check starts from whatever value
 * preferences hold, so it passes whether the setting began on or off.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreenKt
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites settings screen: its switch stores whether the favourites show on the maps. */
@RunWith(RobolectricTestRunner::class)
class FavoritesSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tappingTheSwitchStoresFavoritesOnMaps() {
        val preferences = component.buildPreferences()
        val before = runBlocking { preferences.doShowFavoritesOnMapsFlow.first() }
        val viewModel = ScreenTestHost.viewModel<FavoritesSettingsViewModel>(6)
        ScreenTestHost.show(viewModel) { FavoritesSettingsScreenKt.FavoritesSettingsScreen(viewModel, currentComposer, 0) }

        // onNodeWithText matches the exact text by default, so this finds the title and not the
        // switch label that begins with the same word.
        compose.onNodeWithText("Favoriten").assertExists()
        compose.onNodeWithText("Favoriten auf Karten").performClick()
        // Waits until the stored value is the negation of the starting one.
        ScreenTestHost.awaitMain { runBlocking { preferences.doShowFavoritesOnMapsFlow.first() } == !before }
    }
}
