/*
 * Tests the offline-first location repository that LocationStoreFixture builds over an in-memory
 * Room database, with its forecast API aimed at the replacement server. One test fetches a place
 * and reads it back through the flow and the DAO. Another makes an update fail and checks that the
 * cached data stays. A third turns a simulated device fix into the current place. The fixture is
 * closed after each test.
 */
package ch.srf.meteo.data.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.testConfigManager
import com.google.android.gms.location.LocationServices
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The offline-first repository over Room and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OfflineFirstWeatherLocationRepositoryTest {

    @get:Rule
    val apiServer = ApiServerRule()

    private val fixture = LocationStoreFixture("offline_first_test.pb")
    /**
     * Reading the lazy repository here builds its Retrofit clients while the test is constructed.
     * The apiServer field comes first, so the base URL is already set.
     */
    private val repository = fixture.repository

    @After
    fun tearDown() = fixture.close()

    @Test
    fun fetchedForecastIsStoredAndComesBackThroughTheFlow() = runBlocking {
        // filterNotNull skips null emissions, such as any before the fetched place is stored.
        // withTimeout fails the test after 20 seconds instead of hanging.
        val location = withTimeout(20_000) { repository.get("8001").filterNotNull().first() }

        assertEquals("Bern", location.name.value)
        assertEquals(7, location.forecast.daily.size)
        assertEquals(listOf("Sturmböen"), location.warnings.map { it.title.value })
        // Reading the DAO directly shows that the seven days were written to the database, not
        // only emitted.
        assertEquals(7, fixture.db.weatherLocationDao().observeLocation("8001").first()!!.dayForecasts.size)
    }

    @Test
    fun serverErrorLeavesTheCachedForecastInPlace() = runBlocking {
        // The first read fetches and caches 8003, so the failed update has data to leave alone.
        withTimeout(20_000) { repository.get("8003").filterNotNull().first() }

        // The server is set to fail, and the update that follows is expected to report FAILURE.
        apiServer.server.failNext(1)
        assertEquals(UpdateLocationResult.FAILURE, repository.updateData("8003", Instant.now()))

        // Seven days and the Hitze warning must still come back, so a failed update must not clear
        // the stored rows.
        val cached = withTimeout(20_000) { repository.get("8003").filterNotNull().first() }
        assertEquals(7, cached.forecast.daily.size)
        assertEquals(listOf("Hitze"), cached.warnings.map { it.title.value })
    }

    @Test
    fun deviceFixFromPlayServicesLocationBecomesTheCurrentPlaceWithItsForecast() {
        val app = fixture.context as Application
        // Both location permissions are granted before the shadow location manager is handed a fix
        // near Bern (46.95, 7.44).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.95; longitude = 7.44; time = System.currentTimeMillis() },
        )
        // The provider gets its own IO scope, which is cancelled once the fix has been used.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        // As the app's component makes it (SwitchingProvider), over play-services-location's client.
        val provider = CurrentLocationProvider(
            AppConfig(testConfigManager(), SrfEnvironment.PROD), LocationServices.getFusedLocationProviderClient(app), scope, app,
        )

        // The location client answers on the main thread, which the test drives.
        val fix = scope.async { provider.getCurrentLocationCoordinates() }
        val end = System.currentTimeMillis() + 10_000
        // The answer arrives only while the main looper runs, so the test advances it 10 ms per
        // pass, for up to ten seconds.
        while (!fix.isCompleted && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue("no location fix came", fix.isCompleted)
        val current = runBlocking {
            // The cast throws if the fix is not a CoordinatesSuccess, and !! fails the test if no
            // current place is stored.
            repository.setCurrent((fix.await() as CoordinatesSuccess).coordinates)
            repository.getCurrentOneShot()!!
        }
        scope.cancel()

        assertEquals("Bern", current.name.value)
        assertEquals(7, current.forecast.daily.size)
    }
}
