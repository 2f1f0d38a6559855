/*
 * Checks the Room DAO for weather locations on a database file named "meteo_database". The
 * database is opened for each test instance and deleted in close, so every test starts empty.
 * Helper builders make location, day, hour and warning rows whose dates all sit at one fixed noon.
 * The tests cover insertCurrent with its forecasts and warnings, update with its timestamp,
 * updateLocationRanks and clearFavorite. They read results back through the observe queries and
 * through selectLocation.
 */
package ch.srf.meteo.data.source.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.weather.LocationId
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.WeatherData
import ch.srf.meteo.data.source.db.warning.WarningEntity
import ch.srf.meteo.data.warning.WarningsPush
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherLocationDaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a file-based database rather than an in-memory one, which is why close also deletes
     * the file.
     */
    private val db = Room.databaseBuilder(context, MeteoDatabase::class.java, "meteo_database").build()
    private val dao = db.weatherLocationDao()
    /**
     * The fixed time, at a +01:00 offset, fills every date field in the rows below.
     */
    private val noon = OffsetDateTime.parse("2026-12-16T12:00:00+01:00")

    @After
    fun close() {
        db.close()
        context.deleteDatabase("meteo_database")
    }

    /**
     * regionId links a location to the warnings of that region; every other column is fixed.
     */
    private fun location(id: String, regionId: Int? = null) = LocationEntity(
        id, regionId, null, "Place $id", null, null, "CH", null, Instant.ofEpochMilli(1000), true, null, null,
        LocationCoordinates(47.0, 8.0),
    )

    /**
     * Only the location id and the maximum temperature vary, so tests can tell forecasts apart by
     * temperatureMax.
     */
    private fun day(locationId: String, temperatureMax: Int) =
        DayForecastEntity(0, locationId, noon, 1, 10, 0.5f, 5, 9, 180, noon, noon, 6, temperatureMax, 2)

    private fun hour(locationId: String) =
        HourForecastEntity(0, locationId, noon, 1, 0.4f, 10, 0.5f, 5, 9, 180, 7, null, null)

    /**
     * The warning is keyed only by its region id.
     */
    private fun warning(regionId: Int) = WarningEntity("w1", regionId, "Wind", noon, noon.plusHours(6), 2, 1, "Strong wind")

    @Test
    fun storedForecastComesBackWithItsLocation() = runBlocking {
        // The warning's region, 7, matches the location's regionId, and the stored location is
        // expected to carry that warning.
        dao.insertCurrent(location("a", regionId = 7), WeatherData(listOf(day("a", 11)), emptyList(), listOf(hour("a")), listOf(warning(7))))

        val stored = dao.observeLocation("a").first()!!
        assertEquals("a", stored.location.id)
        assertEquals(11, stored.dayForecasts.single().temperatureMax)
        // Compares instants, so the assertion holds whatever offset the read value carries.
        assertEquals(noon.toInstant(), stored.hourForecasts.single().dateTime.toInstant())
        assertEquals("Wind", stored.warnings.single().title)
    }

    @Test
    fun updateReplacesOldForecastsStampsTheLocationAndDropsUnknownOnes() = runBlocking {
        dao.insertCurrent(location("a"), WeatherData(listOf(day("a", 11)), emptyList(), emptyList(), emptyList()))

        // The update stamps location a with 5000 ms and replaces its forecasts. It includes a day
        // for a location that was never stored.
        dao.update(SetDataUpdatedAt("a", Instant.ofEpochMilli(5000)), WeatherData(listOf(day("a", 14), day("unknown", 20)), emptyList(), emptyList(), emptyList()))

        // The old maximum of 11 is gone and only the new 14 remains.
        assertEquals(listOf(14), dao.observeFavorites().first().single().dayForecasts.map { it.temperatureMax })
        // The day for the unknown location does not create a location.
        assertEquals(false, dao.isPersisted("unknown"))
        // selectLocation runs on Dispatchers.IO rather than on the test's thread.
        assertEquals(Instant.ofEpochMilli(5000), withContext(Dispatchers.IO) { dao.selectLocation("a") }?.dataUpdatedAt)
    }

    @Test
    fun favouritesOrderUpdatePersists() = runBlocking {
        listOf("a", "b", "c").forEach { dao.upsert(location(it)) }

        // The list position becomes the rank: c gets 0, a gets 1 and b gets 2.
        dao.updateLocationRanks(listOf(LocationId("c"), LocationId("a"), LocationId("b")))

        assertEquals(listOf("c", "a", "b"), dao.observeFavorites().first().map { it.location.id })
        // a is at index 1, so its rank is 1, which shows that ranks are zero-based positions.
        assertEquals(1, withContext(Dispatchers.IO) { dao.selectLocation("a") }?.rank)
    }

    @Test
    fun unfavouredLocationLeavesFavouritesAndKeepsItsPushSetting() = runBlocking {
        listOf("a", "b").forEach { dao.upsert(location(it)) }

        // The push setting is set before the location is unfavoured, so the test shows that
        // clearFavorite keeps it.
        dao.setPushSetting(SetPushSetting("a", WarningsPush.ALL))
        dao.clearFavorite(SetLocationFavorite("a", null))

        // a leaves the favourites, but its row stays, as selectLocation below shows.
        assertEquals(listOf("b"), dao.observeFavorites().first().map { it.location.id })
        assertEquals(WarningsPush.ALL, withContext(Dispatchers.IO) { dao.selectLocation("a") }?.warningsPush)
    }
}
