/*
 * Runs UpdateForecastsWorker through WorkManager's test builder after storing one favourite place,
 * with a factory that hands the worker the fixture's repository. One test expects success and then
 * reads the place back from the database: it checks for an update time, seven day forecasts and a
 * server request naming the place's id. The other test makes the server fail once and expects a
 * failure result.
 */
package ch.srf.meteo

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.SearchItem
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hourly worker refreshes stored places through the repository and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class UpdateForecastsWorkerTest {

    @get:Rule
    val apiServer = ApiServerRule()
    private val fixture = LocationStoreFixture("update_forecasts_test.pb")
    private val repository = fixture.repository
    /**
     * The test builder asks this factory for the worker and the className is ignored, so the
     * worker writes to the same repository and database the assertions read.
     */
    private val workerFactory = object : WorkerFactory() {
        override fun createWorker(context: Context, className: String, params: WorkerParameters) =
            UpdateForecastsWorker.Factory { repository }.create(context, params)
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Only the id differs between the tests; Bern's name and coordinates and the current time fill
     * the rest of the search item.
     */
    private suspend fun storeFavorite(id: String) = repository.add(
        SearchItem(
            LocationId(id), LocationName("Bern"), null, null, null,
            Coordinates(Latitude(46.95), Longitude(7.44)), Instant.now(), null,
        )
    )

    private fun runWorker() = runBlocking {
        TestListenableWorkerBuilder.from(fixture.context, UpdateForecastsWorker::class.java)
            .setWorkerFactory(workerFactory)
            .build()
            .doWork()
    }

    @Test
    fun storedFavoriteIsRefreshedFromTheServer() {
        runBlocking { storeFavorite("8001") }

        assertEquals(ListenableWorker.Result.success(), runWorker())

        val stored = runBlocking { fixture.db.weatherLocationDao().observeLocation("8001").first()!! }
        assertNotNull(stored.location.dataUpdatedAt)
        assertEquals(7, stored.dayForecasts.size)
        assertTrue(apiServer.server.requests().any { "8001" in it })
    }

    @Test
    fun serverErrorFailsTheWork() {
        runBlocking { storeFavorite("8003") }
        // A single failing response is enough for the worker to return failure, as the assertion
        // below expects.
        apiServer.server.failNext(1)

        assertEquals(ListenableWorker.Result.failure(), runWorker())
    }
}
