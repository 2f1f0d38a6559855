/*
 * Tests UpdateWelcomeOnboardingAppStats against a real protobuf DataStore file in a temporary
 * folder. Two calls with the same version count two activations. A call with a new version
 * restarts the count at one and keeps the first version as the install version.
 */
package ch.srf.android.onboarding.usecase

import androidx.datastore.core.DataStoreFactory
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class UpdateWelcomeOnboardingAppStatsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The DataStore runs in this scope, which is cancelled after each test so the store's
     * coroutines stop.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun anUpdateRestartsTheCountAndKeepsTheInstallVersion() = runBlocking {
        val preferences = DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) { File(folder.root, "prefs.pb") },
        )
        val updateStats = UpdateWelcomeOnboardingAppStats(preferences)

        // The use case is called as a function, and each call counts one activation.
        updateStats("1.0")
        updateStats("1.0")
        assertEquals(2L, preferences.appActivationsSinceLastUpdateFlow.first())

        updateStats("2.0")
        // After the update to 2.0 the count is 1, for this activation alone, while the install
        // version stays 1.0.
        assertEquals(1L, preferences.appActivationsSinceLastUpdateFlow.first())
        assertEquals("1.0", preferences.installVersionFlow.first())
    }
}
