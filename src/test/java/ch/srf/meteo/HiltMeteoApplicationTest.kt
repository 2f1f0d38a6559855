package ch.srf.meteo

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.Coil
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's application starts: its component is handed out, its periodic work is scheduled and
 * Coil loads images with its cache. */
@RunWith(RobolectricTestRunner::class)
class HiltMeteoApplicationTest {

    @Test
    fun applicationStartsWithItsComponentAndSchedulesTheForecastUpdates() {
        val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()

        val component = EntryPoints.get(app, MeteoEntryPoint::class.java)
        assertSame(app.generatedComponent(), component)

        for (name in listOf("updateForecasts", "UpdateAllWidgetsWorker_periodic", "UpdateWeatherWarningPushWorker")) {
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
            assertEquals(name, listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        }
        // Coil's process-wide loader is the app's, with its image disk cache.
        assertEquals("image_cache5", Coil.imageLoader(app).diskCache?.directory?.name)
    }
}
