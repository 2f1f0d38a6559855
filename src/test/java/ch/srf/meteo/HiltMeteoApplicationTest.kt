package ch.srf.meteo

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's application starts: its component is handed out and the hourly work is scheduled. */
@RunWith(RobolectricTestRunner::class)
class HiltMeteoApplicationTest {

    @Test
    fun applicationStartsWithItsComponentAndSchedulesTheForecastUpdates() {
        val app = ApplicationProvider.getApplicationContext<HiltMeteoApplication>()

        val component = EntryPoints.get(app, MeteoEntryPoint::class.java)
        assertSame(app.generatedComponent(), component)

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("updateForecasts").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}
