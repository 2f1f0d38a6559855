/*
 * Shows the push settings screen for the device location through ScreenTestHost and checks that
 * tapping the medium-and-high entry stores location pushes for high warnings as on. All three
 * location permissions are granted and location is enabled on the shadows. The stored flag starts
 * at false, so only the tap can turn it on. The view model is built by the host with a saved state
 * handle that names the location.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import android.Manifest
import android.location.LocationManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import ch.srf.meteo.feature.ScreenTestHost.app
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreenKt
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push settings of the device's location: its switch stores the warning level pushes. */
@RunWith(RobolectricTestRunner::class)
class PushLocationSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theMediumAndHighSwitchTurnsTheLocationPushesOn() {
        ScreenTestHost.initFirebase()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        // Location services are switched on alongside the granted permissions.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val preferences = component.buildPreferences()
        // Starts from off, so the final wait can only succeed through the switch.
        runBlocking { preferences.setAreLocationPushesForHighWarningsEnabled(false) }
        // The saved state handle names the device location by the id UserLocation.
        val viewModel = ScreenTestHost.viewModel<PushLocationSettingsViewModel>(16, SavedStateHandle(mapOf("locationId" to "UserLocation")))
        ScreenTestHost.show(viewModel) { PushLocationSettingsScreenKt.PushLocationSettingsScreen(viewModel, currentComposer, 0) }

        // Waits until the entry's text is in the semantics tree; onNodeWithText would fail if it
        // ran before the node existed.
        ScreenTestHost.awaitMain { compose.onAllNodesWithText("Mittlere und hohe Warnstufen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mittlere und hohe Warnstufen").performClick()
        // The block returns the stored flag itself, so the wait ends once it reads true.
        ScreenTestHost.awaitMain { runBlocking { preferences.areLocationPushesForHighWarningsEnabled.first() } }
    }
}
