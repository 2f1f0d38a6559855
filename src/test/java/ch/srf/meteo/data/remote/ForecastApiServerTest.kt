/*
 * Runs the forecast, place, warning and article repositories against a local ApiServer. The server
 * and the Retrofit instance are created once per class and shared by every test. The repositories
 * are rebuilt for each test instance, and all of them report errors through one listener that
 * collects into reported. A test can make the next request fail with failNext.
 */
package ch.srf.meteo.data.remote

import apiserver.ApiServer
import app.meteo.api.ArticleApi
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import app.weather.Coordinates
import app.weather.Latitude
import app.weather.Longitude
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.forecastApiRetrofit
import ch.srf.meteo.data.location.LocationError
import ch.srf.meteo.data.location.LocationFound
import ch.srf.meteo.data.location.LocationSuccess
import ch.srf.meteo.data.location.RestForecastRepository
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.WarningsRepository
import ch.srf.meteo.data.location.WarningsSuccess
import ch.srf.meteo.data.meteo.api.GeoApi
import ch.srf.meteo.data.meteo.model.MeteoGeolocationName
import ch.srf.meteo.data.weatherforecast.MeteoWeatherForecastRepository
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit

/** The forecast API repositories and interfaces, with their generated Moshi adapters, against the replacement server. */
class ForecastApiServerTest {

    companion object {
        private lateinit var server: ApiServer
        private lateinit var retrofit: Retrofit

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer.start()
            // Runs before forecastApiRetrofit() is built.
            server.pointAppHere()
            retrofit = forecastApiRetrofit()
        }

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    /**
     * Starts empty for each test, so the counts asserted below include only that test's reports.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = NetworkListener { reported += it }
    private val places = RestGeoLocationRepository(reporter, retrofit.create(GeoApi::class.java))
    private val forecasts = RestForecastRepository(retrofit.create(ForecastApi::class.java), reporter)

    @Test
    fun searchReturnsMatchingPlacesAndEmptyListForNoMatch() = runBlocking {
        // "zür" matches only Zürich, whose place id is 8002. A search with no match gives an empty
        // list rather than an error or a report.
        val found = places.getGeoLocationNames("zür").map { it as MeteoGeolocationName }
        assertEquals(listOf("Zürich"), found.map { it.name })
        assertEquals("8002", found.single().geolocation!!.id)
        assertEquals(emptyList<Any>(), places.getGeoLocationNames("Atlantis"))
    }

    @Test
    fun currentLocationResolvesToNearestPlace() = runBlocking {
        // These coordinates are not exactly at a place, and the repository returns the nearest
        // one.
        val state = places.fetchGeoLocation(Coordinates(Latitude(46.01), Longitude(8.95)))
        assertEquals("Lugano", (state as LocationFound).geolocation.defaultName)
    }

    @Test
    fun forecastStartsToday() = runBlocking {
        // The forecast has seven days, and the first day is today's date in the Zurich zone. It
        // also has 24 * 7 / 3 = 56 three-hour entries, one for every three hours of the week.
        val week = (forecasts.fetchForecastWeek("8001") as LocationSuccess).forecastPoint
        assertEquals(7, week.days.size)
        assertEquals(LocalDate.now(ZoneId.of("Europe/Zurich")), week.days.first().dateTime.toLocalDate())
        assertEquals(24 * 7 / 3, week.threeHours.size)
    }

    @Test
    fun serverErrorIsReportedAsLocationError() = runBlocking {
        // Only the next single request fails. The repository turns that failure into LocationError
        // and reports it once.
        server.failNext(1)
        assertTrue(forecasts.fetchForecastWeek("8001") is LocationError)
        assertEquals(1, reported.size)
    }

    @Test
    fun warningsForPlace() = runBlocking {
        val warnings = WarningsRepository(retrofit.create(WarningApi::class.java), reporter)
        // Place 8001 has one warning, for region 101. Place 8002 has none, which still gives
        // WarningsSuccess, with an empty list.
        assertEquals(listOf(101), (warnings.fetchWarnings("8001") as WarningsSuccess).warnings.map { it.regionId })
        assertTrue((warnings.fetchWarnings("8002") as WarningsSuccess).warnings.isEmpty())
    }

    @Test
    fun weatherReportOfADateWithoutArticleFallsBackToTheLatest() = runBlocking {
        val articles = MeteoWeatherForecastRepository(retrofit.create(ArticleApi::class.java), reporter)
        // Yesterday is taken in the Zurich zone, and the month and day are zero-padded below, e.g.
        // March becomes "03".
        val yesterday = LocalDate.now(ZoneId.of("Europe/Zurich")).minusDays(1)

        assertEquals("Wetterbericht", articles.get()!!.header.title)
        val byDate = articles.getByDate("${yesterday.year}", "%02d".format(yesterday.monthValue), "%02d".format(yesterday.dayOfMonth))
        assertEquals("Wetterbericht von gestern", byDate!!.header.title)
        // No article exists for this date, so the latest report comes back. Across the three
        // calls, exactly one report is expected.
        assertEquals("Wetterbericht", articles.getByDate("2001", "01", "01")!!.header.title)
        assertEquals(1, reported.size)
    }
}
