/*
 * Checks which onboarding GetActiveOnboarding emits. Its inputs are a DataStore in a temporary
 * folder, a ConsentManager over Usercentrics, a location permission holder and feature toggles.
 * getActiveOnboarding records an install version, resets Usercentrics and optionally saves a
 * consent decision before it builds the consent manager under test. The unit tests read the first
 * emitted value under a 5 s timeout. The last test launches MainActivity twice against a local
 * ApiServer: it dismisses the favourites-on-maps prompt through its call-to-action, then checks
 * that the prompt is stored as seen and does not show on the next start.
 */
package ch.srf.meteo.feature.welcomeonboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ActivityScenario
import apiserver.ApiServer
import ch.srf.meteo.MainActivity
import ch.srf.meteo.R
import ch.srf.meteo.feature.ScreenTestHost
import com.usercentrics.sdk.UsercentricsOptions
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import com.usercentrics.sdk.Usercentrics
import ch.srf.android.location.LocationPermissionResult
import ch.srf.meteo.AppFeatures
import featuretoggles.FeatureToggles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeOnboardingTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The scope has its own Job so that cancelling it in tearDown stops the DataStore and consent
     * managers launched on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    @After
    fun tearDown() = scope.cancel()

    /**
     * The store is created on first use inside a test, after the TemporaryFolder rule has made its
     * root. DataStore allows one active instance per file, so every getActiveOnboarding call in a
     * test shares this one.
     */
    private val preferences by lazy {
        DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) { File(folder.root, "prefs.pb") },
        )
    }

    /** An updated app (not the install version) whose consent is decided or not. */
    private fun getActiveOnboarding(
        consentDecided: Boolean,
        features: Set<AppFeatures> = emptySet(),
        permissions: LocationEventHolder = LocationEventHolder(),
    ): GetActiveOnboarding {
        runBlocking { preferences.setInstallVersion("1.0.0") }
        // Resetting clears the Usercentrics state left by an earlier test or call, so a decision
        // saved before does not carry over into consentDecided = false.
        Usercentrics.reset()
        if (consentDecided) {
            // Decided before the manager under test reads the ready status (its consent flow's
            // first event comes from another thread and would otherwise race the decision).
            ConsentManager(ApplicationProvider.getApplicationContext(), scope)
            Usercentrics.instance.saveDecisions(emptyMap())
        }
        // A new consent manager is built on each call; the location pushes test calls this helper
        // twice with different permission holders.
        val consentManager = ConsentManager(ApplicationProvider.getApplicationContext(), scope)
        return GetActiveOnboarding(
            OnboardingStateUseCase(preferences),
            consentManager,
            preferences,
            permissions,
            FeatureToggles(features),
        )
    }

    @Test
    fun theOnboardingShowsUntilItIsSeenAndThenNoMore() = runBlocking {
        val getActiveOnboarding = getActiveOnboarding(consentDecided = true)

        // Not yet seen.
        assertEquals(OnboardingId.FAVORITES_ON_MAPS, withTimeout(5000) { getActiveOnboarding().first() })

        // The seen flag is written after the first value has been read. The next call builds a new
        // flow, and its first value must be null.
        preferences.addSeenOnboardingId(OnboardingId.FAVORITES_ON_MAPS.name)

        assertNull(withTimeout(5000) { getActiveOnboarding().first() })
    }

    @Test
    fun noOnboardingWhileTheConsentIsStillToBeGiven() = runBlocking {
        // withTimeout turns a flow that never emits into a TimeoutCancellationException after 5 s
        // instead of a hung test.
        assertNull(withTimeout(5000) { getActiveOnboarding(consentDecided = false)().first() })
    }

    @Test
    fun locationPushesOnboardingNeedsTheFeatureAndAGrantedLocationPermission() = runBlocking {
        // The permission result is set on the holder before the holder is passed in, so the use
        // case sees it from the start.
        val granted = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Granted) }
        assertEquals(
            OnboardingId.LOCATION_PUSHES,
            withTimeout(5000) { getActiveOnboarding(true, setOf(AppFeatures.locationPushes), granted)().first() },
        )

        // Without the permission the next onboarding in line shows instead.
        val denied = LocationEventHolder().apply { onPermissionResult(LocationPermissionResult.Denied) }
        // With the permission granted, LOCATION_PUSHES comes before FAVORITES_ON_MAPS; with it
        // denied, the favourites onboarding is the one left.
        assertEquals(
            OnboardingId.FAVORITES_ON_MAPS,
            withTimeout(5000) { getActiveOnboarding(true, setOf(AppFeatures.locationPushes), denied)().first() },
        )
    }

    @Test
    fun fromTheProgramsStartTheOnboardingShowsOnceAndIsRememberedWhenDone() {
        val server = ApiServer.start().also { it.pointAppHere() }
        ScreenTestHost.initFirebase()
        ScreenTestHost.bindAudioService()
        // The consent was decided (no onboarding shows while it is still to be given).
        Usercentrics.reset()
        // Usercentrics is initialized with default options and the decision is saved before
        // MainActivity launches, so the app's consent code finds it already decided.
        Usercentrics.initialize(ScreenTestHost.app, UsercentricsOptions())
        Usercentrics.instance.saveDecisions(emptyMap())
        val prompt = ScreenTestHost.app.getString(R.string.home_onboarding_favorites_on_maps)
        try {
            // use closes the scenario, which ends the activity before the seen ids are read from
            // the preferences.
            ActivityScenario.launch(MainActivity::class.java).use {
                ScreenTestHost.awaitMain { compose.onAllNodesWithText(prompt).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText(ScreenTestHost.app.getString(R.string.home_onboarding_cta)).performClick()
                ScreenTestHost.awaitMain { compose.onAllNodesWithText(prompt).fetchSemanticsNodes().isEmpty() }
            }
            // The seen ids are read through the app component's own preferences, which shows that
            // the call-to-action's write reached the store the app uses.
            assertEquals(setOf(OnboardingId.FAVORITES_ON_MAPS.name), runBlocking { ScreenTestHost.component.buildPreferences().seenOnboardingIds.first() })
            // The next start: home shows, but no more onboarding.
            ActivityScenario.launch(MainActivity::class.java).use {
                ScreenTestHost.awaitMain { compose.onAllNodesWithText(ScreenTestHost.app.getString(R.string.nav_home)).fetchSemanticsNodes().isNotEmpty() }
                // Once home shows, the test waits 3 s more so that a late onboarding prompt would
                // have time to appear before the empty check; awaitMain keeps the main looper
                // running during the wait.
                val settled = System.currentTimeMillis() + 3_000
                ScreenTestHost.awaitMain { System.currentTimeMillis() > settled }
                assertTrue(compose.onAllNodesWithText(prompt).fetchSemanticsNodes().isEmpty())
            }
        } finally {
            // Both are closed in finally, so a failed assertion does not leave the test host or
            // the server running for later tests.
            ScreenTestHost.close()
            server.close()
        }
    }
}
