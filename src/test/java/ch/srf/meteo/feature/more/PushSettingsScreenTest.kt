/*
 * Checks the push settings screen against a hand-written PushPermissionsState, whose result the
 * screen is given and whose launchPermissionRequest it can call. Each test first stores location
 * pushes for high warnings as enabled, then shows the screen with the host's view model and waits
 * until the stored flag reads false. The first test starts undecided and counts the permission
 * requests made through the allow button. The second starts granted in a Compose state and
 * switches to denied while the screen is shown.
 */
package ch.srf.meteo.feature.more

import ch.srf.meteo.feature.ScreenTestHost
import android.Manifest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.android.push.PushPermissionResult
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.feature.ScreenTestHost.app
import ch.srf.meteo.feature.ScreenTestHost.component
import ch.srf.meteo.feature.more.push.PushSettingsScreen
import ch.srf.meteo.feature.more.push.PushSettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push settings screen while pushes aren't allowed: the location pushes are turned off, and
 * its button asks for the push permission.
 */
@RunWith(RobolectricTestRunner::class)
class PushSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withoutThePushPermissionTheLocationPushesGoOffAndThePermissionIsAsked() {
        ScreenTestHost.initFirebase()
        val preferences = component.buildPreferences()
        runBlocking { preferences.setAreLocationPushesForHighWarningsEnabled(true) }
        // Counts the calls to launchPermissionRequest; the tap must bring it to exactly 1.
        var requests = 0
        val permission = object : PushPermissionsState {
            override val result = PushPermissionResult.Undecided
            override fun launchPermissionRequest() {
                requests++
            }
        }
        val viewModel = ScreenTestHost.viewModel<PushSettingsViewModel>(17)
        ScreenTestHost.show(viewModel) { PushSettingsScreen(permission) }

        // The flag goes off asynchronously, so the block waits for idle and then reads the stored
        // value; it is done once that value is false.
        ScreenTestHost.awaitMain {
            compose.waitForIdle()
            !runBlocking { preferences.areLocationPushesForHighWarningsEnabled.first() }
        }
        compose.onNodeWithText("Mitteilungen erlauben").performClick()
        // Exactly one request, so an extra call from the tap or from composition fails the test.
        assertEquals(1, requests)
    }

    @Test
    fun revokingThePushPermissionTurnsTheLocationPushesOff() {
        ScreenTestHost.initFirebase()
        // Only background location is granted; the push permission comes from the state object
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val preferences = component.buildPreferences()
        runBlocking { preferences.setAreLocationPushesForHighWarningsEnabled(true) }
        val permission = object : PushPermissionsState {
            // Backed by mutableStateOf, so assigning result later triggers a recomposition of the
            // screen.
            override var result by mutableStateOf(PushPermissionResult.Granted)
            override fun launchPermissionRequest() {}
        }
        val viewModel = ScreenTestHost.viewModel<PushSettingsViewModel>(17)
        ScreenTestHost.show(viewModel) { PushSettingsScreen(permission) }
        compose.waitForIdle()
        // While permission is granted, the stored flag is still on after the screen settles.
        assertTrue(runBlocking { preferences.areLocationPushesForHighWarningsEnabled.first() })

        // Assigned from the test thread; the screen sees the denial on its next recomposition.
        permission.result = PushPermissionResult.Denied
        ScreenTestHost.awaitMain {
            compose.waitForIdle()
            !runBlocking { preferences.areLocationPushesForHighWarningsEnabled.first() }
        }
    }
}
