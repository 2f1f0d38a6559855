/*
 * Tests GetCurrentOrCachedCoordinates with a CurrentLocationProvider whose
 * FusedLocationProviderClient is a reflection proxy, and with the location repository of a
 * LocationStoreFixture. The proxy answers getCurrentLocation with an already finished task holding
 * the given location, or, when given null, with a task that never finishes, so the lookup has to
 * give up waiting; every other client method returns null. A found location must be returned and
 * also stored as the current place; without one, the cached current place is returned, and with
 * neither, an ErrorResult. The fixture is closed after every test.
 */
package ch.srf.meteo.widget

import android.location.Location
import android.os.Looper
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.meteo.data.ApiServerRule
import ch.srf.meteo.data.LocationStoreFixture
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.ErrorResult
import ch.srf.meteo.data.location.LocationSource
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.testConfigManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The widgets' location: the device's current one (then cached), or the cached one when none comes in time. */
@RunWith(RobolectricTestRunner::class)
class GetCurrentOrCachedCoordinatesTest {

    @get:Rule
    val apiServer = ApiServerRule()
    /**
     * One store file for this class; the same repository serves the lookup and the assertions.
     */
    private val fixture = LocationStoreFixture("coordinates_test.pb")
    private val repository = fixture.repository

    /** The device's location service answering one-shot requests with [location] (null: never answers). */
    private fun provider(location: Location?): CurrentLocationProvider {
        // The proxy implements only the client interface; method arguments are ignored.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentLocation" -> location?.let { Tasks.forResult(it) } ?: TaskCompletionSource<Location>().task
                else -> null
            }
        } as FusedLocationProviderClient
        val config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
        // The provider runs in the fixture's scope and context, the same ones the repository uses.
        return CurrentLocationProvider(config, client, fixture.scope, fixture.context)
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun currentLocationIsReturnedAndStoredAsTheCurrentPlace() {
        val location = Location("test").apply { latitude = 46.95; longitude = 7.44 }
        val lookup = GetCurrentOrCachedCoordinates(provider(location), repository)

        // The location service answers on the main thread, which the test drives.
        val result = fixture.scope.async { lookup.invoke() }
        // Advances the main looper in 10 ms steps until the async lookup finishes; without these
        // steps the answer queued on the main thread is never handled.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        val coordinates = runBlocking { result.await() }

        assertEquals(CoordinatesSuccess(Coordinates(Latitude(46.95), Longitude(7.44))), coordinates)
        // Checks the storing as well as the returning: the current place read back must have id
        // 8001.
        assertEquals("8001", runBlocking { repository.getCurrentOneShot() }?.id?.value)
    }

    @Test
    fun withoutAnAnswerInFiveSecondsTheCachedPlaceIsUsed() = runTest {
        // Seeds the cached current place; its coordinates are read back so the expected value is
        // exactly what the store holds.
        repository.setCurrent(Coordinates(Latitude(46.0), Longitude(8.95)))
        val cached = repository.getCurrentOneShot()!!.coordinates

        // provider(null) never answers, so only the cache can supply the result.
        val result: LocationSource = GetCurrentOrCachedCoordinates(provider(null), repository).invoke()

        assertEquals(CoordinatesSuccess(cached), result)
    }

    @Test
    fun withoutAnAnswerAndWithoutACachedPlaceTheResultIsAnError() = runTest {
        // Nothing was stored as current here, so there is no cache to fall back on.
        val result = GetCurrentOrCachedCoordinates(provider(null), repository).invoke()

        assertTrue(result is ErrorResult)
    }
}
