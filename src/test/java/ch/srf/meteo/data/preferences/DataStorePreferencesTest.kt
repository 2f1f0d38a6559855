/*
 * Checks that DataStoreMeteoAppPreferencesProvider writes values and reads them back. It runs over
 * a real proto DataStore whose file lives in a temporary folder that JUnit creates and deletes for
 * each test. The DataStore works on a scope that tearDown cancels.
 */
package ch.srf.meteo.data.preferences

import androidx.datastore.core.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class DataStorePreferencesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The Job lets tearDown cancel all of the DataStore's work in one call.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Each call opens a new DataStore on the same file, and DataStore allows only one active
     * instance per file, so each test calls this once.
     */
    private fun preferences(): DataStoreMeteoAppPreferencesProvider =
        DataStoreMeteoAppPreferencesProvider(
            DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
                File(folder.root, "meteo_app_preferences.pb")
            },
        )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun darkModeIsWrittenAndReadBack() = runBlocking {
        val preferences = preferences()

        preferences.setDarkModeSetting(DarkModeSetting.ON)

        assertEquals(DarkModeSetting.ON, preferences.darkModeFlow.first())
    }

    @Test
    fun initialHomePageIsNullUntilSet() = runBlocking {
        // A fresh file holds no home page, so the first value emitted is null.
        assertNull(preferences().initialHomePageFlow.first())
    }

    @Test
    fun seenOnboardingIdIsStoredOnce() = runBlocking {
        val preferences = preferences()

        preferences.addSeenOnboardingId("welcome")
        // Adding the same id a second time leaves the set at one entry.
        preferences.addSeenOnboardingId("welcome")

        assertEquals(setOf("welcome"), preferences.seenOnboardingIds.first())
    }
}
