/*
 * Creates a SrfCommonPreferencesRepository on the application context with a thirty-minute
 * duration and checks two of its values. The first test stores an environment on an internal build
 * and reads it back; the second checks that the UUID getOrCreateAppUuid emits first is also the
 * first one appUuid emits.
 */
package ch.srf.android.data.commonpreferences

import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class CommonPreferencesTest {
    /**
     * Only the internal-build flag varies between tests; the context and the thirty-minute
     * duration stay fixed.
     */
    private fun repository(internalBuild: Boolean) =
        SrfCommonPreferencesRepository(ApplicationProvider.getApplicationContext(), internalBuild, 30.minutes)

    @Test
    fun environmentIsStoredForInternalBuilds() = runBlocking {
        val repository = repository(internalBuild = true)

        repository.setEnvironment(SrfEnvironment.DEV)

        // Read once setEnvironment has returned, so the suspending write has finished.
        assertEquals(SrfEnvironment.DEV, repository.srfEnvironment)
    }

    @Test
    fun appUuidIsCreatedOnceAndKept() = runBlocking {
        val repository = repository(internalBuild = false)

        val first = repository.getOrCreateAppUuid().first()

        assertEquals(first, repository.appUuid.first())
    }
}
