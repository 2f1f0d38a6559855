package ch.srf.meteo.data.source.db

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.MeteoAppPreferencesSerializer
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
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
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, MeteoDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    private val preferences = DataStoreMeteoAppPreferencesProvider(
        DataStoreFactory.create(MeteoAppPreferencesSerializer, scope = scope) {
            File(context.filesDir, "current_location_test.pb")
        }
    )

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
    }

    private fun location(id: String) = LocationEntity(
        id, null, null, "Place $id", null, null, null, null, null, false, null, null, LocationCoordinates(46.0, 7.0),
    )

    @Test
    fun followsTheCurrentLocationIdPreference() = runBlocking {
        val dao = db.weatherLocationDao()
        dao.upsert(location("a"))
        dao.upsert(location("b"))
        val source = CurrentLocationSource(dao, preferences)

        preferences.setCurrentLocationId("a")
        assertEquals("a", withTimeout(10_000) { source.observeLocation().filterNotNull().first() }.location.id)
        preferences.setCurrentLocationId("b")
        assertEquals("b", withTimeout(10_000) { source.observeLocation().filterNotNull().first() }.location.id)
    }
}
