package ch.srf.meteo.data.remote

import apiserver.ApiServer
import app.meteo.MeteoSerializer
import app.meteo.api.ArticleApi
import app.meteo.api.ForecastApi
import app.meteo.api.WarningApi
import ch.srf.meteo.data.meteo.api.GeoApi
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The forecast API interfaces and their generated Moshi adapters against the replacement server. */
class ForecastApiServerTest {

    companion object {
        private lateinit var server: ApiServer
        private lateinit var retrofit: Retrofit

        @BeforeClass @JvmStatic
        fun start() {
            server = ApiServer.start()
            server.pointAppHere()
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("ch.srf.meteo.data.meteo.baseUrl"))
                .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
                .build()
        }

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    private val geo = retrofit.create(GeoApi::class.java)

    @Test
    fun searchReturnsMatchingPlacesAndEmptyListForNoMatch() = runBlocking {
        val found = geo.getGeolocationNames(20, null, null, null, "zür").body()!!
        assertEquals(listOf("Zürich"), found.map { it.name })
        assertEquals("8002", found.single().geolocation!!.id)
        assertEquals(emptyList<Any>(), geo.getGeolocationNames(20, null, null, null, "Atlantis").body())
    }

    @Test
    fun currentLocationResolvesToNearestPlace() = runBlocking {
        val near = geo.getGeolocations(BigDecimal("46.01"), BigDecimal("8.95"), null, 1).body()!!
        assertEquals("Lugano", near.single().defaultName)
    }

    @Test
    fun forecastStartsTodayAndUnknownPlaceIsNotFound() = runBlocking {
        val api = retrofit.create(ForecastApi::class.java)
        val week = api.getForecastPointWeek("8001").body()!!
        assertEquals(7, week.days.size)
        assertEquals(LocalDate.now(ZoneId.of("Europe/Zurich")), week.days.first().dateTime.toLocalDate())
        assertEquals(24 * 7 / 3, week.threeHours.size)
        assertEquals(404, api.getForecastPointWeek("0000").code())
    }

    @Test
    fun warningsForPlace() = runBlocking {
        val api = retrofit.create(WarningApi::class.java)
        assertEquals(listOf(101), api.getWarningById("8001", false).body()!!.map { it.regionId })
        assertTrue(api.getWarningById("8002", false).body()!!.isEmpty())
    }

    @Test
    fun latestArticleIsTodaysAndOldDateIsNotFound() = runBlocking {
        val api = retrofit.create(ArticleApi::class.java)
        val latest = api.getLatestArticle().body()!!
        assertTrue(latest.isCurrent)
        val today = latest.date.toLocalDate()
        val byDate = api.getArticleByDate("${today.year}", "%02d".format(today.monthValue), "%02d".format(today.dayOfMonth))
        assertEquals(latest.id, byDate.body()!!.id)
        assertEquals(404, api.getArticleByDate("2001", "01", "01").code())
    }

    @Test
    fun serverErrorComesBackAsUnsuccessfulResponse() = runBlocking {
        server.failNext(1)
        val response = retrofit.create(ForecastApi::class.java).getForecastPointWeek("8001")
        assertFalse(response.isSuccessful)
        assertEquals(503, response.code())
    }
}
