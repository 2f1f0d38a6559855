/*
 * Shows the animations settings screen through ScreenTestHost and checks that tapping each of its
 * two switches flips the stored setting. The starting values are read first from preferences built
 * by the test component. Each tap is followed by awaitMain until the setting's first value is the
 * negation of its start, so the check holds whether a setting began on or off.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.animations.AnimationsSettingsScreenKt
import ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The animations settings screen: its switches turn the stored animation settings on and off. */
@RunWith(RobolectricTestRunner::class)
class AnimationsSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tappingTheSwitchesStoresTheAnimationSettings() {
        val preferences = component.buildPreferences()
        val before = runBlocking { preferences.areWeatherIconAnimationsEnabled.first() }
        val rainMapBefore = runBlocking { preferences.areRainMapTeaserAnimationsEnabled.first() }
        val viewModel = ScreenTestHost.viewModel<AnimationsSettingsViewModel>(1)
        ScreenTestHost.show(viewModel) { AnimationsSettingsScreenKt.AnimationsSettingsScreen(viewModel, currentComposer, 0) }

        // The top bar and the section both carry the title.
        compose.onAllNodesWithText("Animationen").assertCountEquals(2)
        // The write reaches preferences asynchronously, so the test waits on the stored value
        // instead of asserting at once.
        compose.onNodeWithText("Wetter-Symbole").performClick()
        ScreenTestHost.awaitMain { runBlocking { preferences.areWeatherIconAnimationsEnabled.first() } == !before }
        // The second switch is tapped only after the first value has been stored, so the two
        // writes don't overlap.
        compose.onNodeWithText("Regenradar-Vorschau").performClick()
        ScreenTestHost.awaitMain { runBlocking { preferences.areRainMapTeaserAnimationsEnabled.first() } == !rainMapBefore }
    }
}
