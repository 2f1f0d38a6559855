/*
 * Checks that GetAppId, called as a function over a fresh common-preferences repository, creates
 * an id on its first call and stores it where appUuid reads it.
 */
package ch.srf.meteo.appinfo

import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetAppIdTest {
    @Test
    fun firstCallCreatesAndStoresTheIdLaterCallsReturnIt() = runBlocking {
        val preferences = SrfCommonPreferencesRepository(ApplicationProvider.getApplicationContext(), false, 5.minutes)
        val getAppId = GetAppId(preferences)

        val created = getAppId()

        assertEquals(created, preferences.appUuid.first())
        // The second call must return the stored id, not create a new one, or the two values
        // differ.
        assertEquals(created, getAppId())
    }
}
