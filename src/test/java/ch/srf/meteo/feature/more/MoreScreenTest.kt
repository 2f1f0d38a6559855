/*
 * Renders the More screen alone in a Robolectric ComponentActivity under MeteoTheme and checks
 * where each tapped entry leads. The screen sits beside a navigation graph that holds only the
 * routes it can open. showMore builds the activity and the nav controller that every test reads
 * from. The navigation tests inspect the controller's current destination, App-Info reads the next
 * started activity from the shadow, Datenschutz reads the latest dialog, and the long press reads
 * the system clipboard. The shared host is set up before each test and closed after it.
 */
package ch.srf.meteo.feature.more

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import kotlinx.coroutines.runBlocking
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.ScreenTestHost as host
import ch.srf.meteo.navigation.CmsWebContentScreen
import ch.srf.meteo.navigation.DarkModeSettingsRoute
import ch.srf.meteo.navigation.MoreRoute
import ch.srf.meteo.navigation.LocalNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import meteo.theme.MeteoTheme
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The More tab: its entries open their pages, App-Info the app's system settings, Datenschutz the consent settings. */
@RunWith(RobolectricTestRunner::class)
class MoreScreenTest {
    /**
     * The rule starts no content of its own; showMore calls activity.setContent, and the rule only
     * finds and drives the nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        host.initFirebase()
        host.bindAudioService()
    }

    @After
    fun tearDown() = host.close()

    private fun showMore(): Pair<ComponentActivity, NavHostController> {
        // Each destination's body is empty because only the current route is checked. A route the
        // screen navigates to must still be registered here, or Navigation rejects the navigate
        // call.
        val navController = host.navController {
            graph = createGraph(startDestination = MoreRoute.INSTANCE) {
                composable<MoreRoute> {}
                composable<DarkModeSettingsRoute> {}
                composable<CmsWebContentScreen> {}
            }
        }
        val mainViewModel = host.viewModel<MainViewModel>(12)
        val viewModel = host.viewModel<MoreViewModel>(15)
        // setup() moves the activity through create, start and resume, so setContent below
        // attaches to a resumed activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MeteoTheme {
                // Hands the nav controller and the host's tracking service to the screen as
                // composition locals.
                CompositionLocalProvider(LocalNavController provides navController, LocalTrackingService provides host.tracking) {
                    MoreScreen(mainViewModel, activity, viewModel)
                }
            }
        }
        return activity to navController
    }

    @Test
    fun anEntryOpensItsSettingsAndAPageEntryTheConfiguredPage() {
        val (_, navController) = showMore()

        compose.onNodeWithText("Push-Mitteilungen").assertIsDisplayed()
        compose.onNodeWithText("Dunkelmodus").performClick()
        // hasRoute compares the destination against the route class, so no route string is needed.
        assertTrue(navController.currentDestination!!.hasRoute(DarkModeSettingsRoute::class))

        // Pops back to the More route, so the next entry is tapped on the list again.
        navController.popBackStack()
        // performScrollTo brings the entry into the visible part of the list before the click.
        compose.onNodeWithText("Impressum").performScrollTo().performClick()
        // toRoute decodes the back stack entry's arguments into the typed route, so its urn and
        // title can be compared with the config.
        val page = navController.currentBackStackEntry!!.toRoute<CmsWebContentScreen>()
        assertEquals(host.config.impressumUrn.toString(), page.cmsUrn)
        assertEquals("Impressum", page.title)
    }

    @Test
    fun appInfoOpensTheAppsSystemSettings() {
        val (activity, _) = showMore()

        compose.onNodeWithText("App-Info").performScrollTo().performClick()

        // Robolectric records the intent passed to startActivity instead of launching anything,
        // and nextStartedActivity hands it back.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data is the package scheme followed by the app's own package name.
        assertEquals("package:${activity.packageName}", intent.dataString)
    }

    @Test
    fun privacyOpensTheConsentSettings() {
        showMore()

        compose.onNodeWithText("Datenschutz").performScrollTo().performClick()

        // The cast fails if the latest dialog is not a platform AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aLongPressOnAppInfoCopiesTheAppInfoWithTheTrackingId() {
        // Firebase hands out an installation id only for an API key of the real form
        FirebaseApp.clearInstancesForTest()
        // The default app is created again with these options after the clear above, because
        // FirebaseApp refuses a second default app while one exists.
        FirebaseApp.initializeApp(host.app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test")
            .setApiKey("AIza" + "0".repeat(35)).build())
        val (activity, _) = showMore()

        compose.onNodeWithText("App-Info").performScrollTo().performTouchInput { longClick() }

        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // The copy happens asynchronously, so the test polls for up to 10 seconds for a primary
        // clip before reading it.
        compose.waitUntil(10_000) { clipboard.hasPrimaryClip() }
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // Reads the tracking id from the view model's tracking data provider to compare it with
        // the copied text; runBlocking is needed because getBaseInfo suspends.
        val trackingId = runBlocking { host.viewModel<MoreViewModel>(15).trackingDataProvider.getBaseInfo().trackingId }
        // The clip must begin with Meteo and a newline and must contain the id; the copied text
        // also serves as the failure message.
        assertTrue(copied, copied.startsWith("Meteo\n") && copied.contains(trackingId.toString()))
    }
}
