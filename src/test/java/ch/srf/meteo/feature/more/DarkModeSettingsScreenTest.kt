/*
 * Shows the dark mode settings screen and chooses Ein, then Aus. After each choice it checks that
 * the UiModeManager's application night mode becomes yes, then no, and that preferences hold ON,
 * then OFF. Each tap is followed by awaitMain on the night mode before the stored value is read,
 * so that read comes after the choice has been applied.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import android.app.UiModeManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.feature.ScreenTestHost.app
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreenKt
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dark mode settings screen: the chosen mode is stored and set as the app's night mode. */
@RunWith(RobolectricTestRunner::class)
class DarkModeSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun choosingDarkStoresItAndSetsTheAppsNightMode() {
        val preferences = component.buildPreferences()
        // Robolectric's shadow of this service records the application night mode set through it,
        // which the waits below read.
        val uiModeManager = app.getSystemService(UiModeManager::class.java)!!
        val viewModel = ScreenTestHost.viewModel<DarkModeSettingsViewModel>(5)
        ScreenTestHost.show(viewModel) { DarkModeSettingsScreenKt.DarkModeSettingsScreen(viewModel, currentComposer, 0) }

        // The system-default choice is listed as well.
        compose.onNodeWithText("Wie System").assertExists()
        compose.onNodeWithText("Ein").performClick()
        ScreenTestHost.awaitMain { shadowOf(uiModeManager).applicationNightMode == UiModeManager.MODE_NIGHT_YES }
        // The stored value is read only after the night mode has changed.
        assertEquals(DarkModeSetting.ON, runBlocking { preferences.darkModeFlow.first() })

        compose.onNodeWithText("Aus").performClick()
        ScreenTestHost.awaitMain { shadowOf(uiModeManager).applicationNightMode == UiModeManager.MODE_NIGHT_NO }
        assertEquals(DarkModeSetting.OFF, runBlocking { preferences.darkModeFlow.first() })
    }
}
