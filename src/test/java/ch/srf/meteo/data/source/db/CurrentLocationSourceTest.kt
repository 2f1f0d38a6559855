/*
 * Checks that the current-location source follows the current location id stored in the
 * preferences. The fixture provides the database, the preferences and the source over one store
 * file, and tearDown closes it. The test stores two locations, then switches the id between them
 * and observes the source after each switch.
 */
package ch.srf.meteo.data.source.db

import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrentLocationSourceTest {
    private val fixture = LocationStoreFixture("current_location_test.pb")

    @After
    fun tearDown() = fixture.close()

    /**
     * Only the id, the name and the coordinates are set; every other column is null or false.
     */
    private fun location(id: String) = LocationEntity(
        id, null, null, "Place $id", null, null, null, null, null, false, null, null, LocationCoordinates(46.0, 7.0),
    )

    @Test
    fun followsTheCurrentLocationIdPreference() = runBlocking {
        val dao = fixture.db.weatherLocationDao()
        dao.upsert(location("a"))
        dao.upsert(location("b"))
        val source = fixture.currentLocation
        val preferences = fixture.preferences

        preferences.setCurrentLocationId("a")
        // filterNotNull skips the null emitted while no matching location is found, and the
        // timeout makes the test fail instead of hanging.
        assertEquals("a", withTimeout(10_000) { source.observeLocation().filterNotNull().first() }.location.id)
        preferences.setCurrentLocationId("b")
        assertEquals("b", withTimeout(10_000) { source.observeLocation().filterNotNull().first() }.location.id)
    }
}
