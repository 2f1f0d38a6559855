/*
 * Fetches the weather report article through WeatherForecastViewModel, with a
 * MeteoWeatherForecastRepository over the article API and the ApiServer test server. setUp builds
 * a fresh model for each test, and shownArticle polls its uiState while idling the main looper
 * until it holds Content. Errors the repository hands to its NetworkListener are collected in
 * reported, so a test can count them.
 */
package ch.srf.meteo.feature.home.article

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.meteo.api.ArticleApi
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.weatherforecast.MeteoWeatherForecastRepository
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ch.srf.meteo.data.testConfigManager
import ch.srf.meteo.data.forecastApiRetrofit

/** The weather report article, fetched by the screen's view model from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastViewModelTest {
    private lateinit var server: ApiServer
    /**
     * Backs the NetworkMonitor; its Job lets tearDown cancel the monitor's work before the server
     * stops.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Filled by the repository's NetworkListener; each test starts with an empty list because
     * JUnit makes a new test instance for every test.
     */
    private val reported = mutableListOf<Throwable>()
    private lateinit var viewModel: WeatherForecastViewModel

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        val context: Context = ApplicationProvider.getApplicationContext()
        val config = AppConfig(testConfigManager(), SrfEnvironment.PROD)
        val articleApi = forecastApiRetrofit().create(ArticleApi::class.java)
        viewModel = WeatherForecastViewModel(
            NetworkMonitor(context.getSystemService(ConnectivityManager::class.java)!!, scope),
            config,
            MeteoWeatherForecastRepository(articleApi, NetworkListener { reported += it }),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    private fun shownArticle(): Content {
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.uiState.collect {} }
        val end = System.currentTimeMillis() + 10_000
        // Stops as soon as the state is Content; if it still is not by the 10-second deadline, the
        // final cast throws.
        while (viewModel.uiState.value !is Content && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return viewModel.uiState.value as Content
    }

    @Test
    fun latestArticleShowsWithItsSections() {
        val article = shownArticle().article
        assertEquals("Wetterbericht", article.header.title)
        assertEquals("Wetterdienst", article.header.editor.name)
        assertEquals(listOf("Heute", "Aussichten"), article.sections.map { it.title })
        assertEquals("Meist sonnig und mild.", article.sections[0].subsections[1].paragraph)
    }

    @Test
    fun articleByDateShowsThatDaysReportAndAnUnknownDateFallsBackToTheLatest() {
        shownArticle()
        // Yesterday is taken in the Europe/Zurich zone, and its parts go in as plain numbers, so a
        // month of 3 is passed as "3" without a leading zero.
        val yesterday = LocalDate.now(ZoneId.of("Europe/Zurich")).minusDays(1)
        // Cleared so that shownArticle waits for the new fetch instead of returning the previous
        // Content at once.
        viewModel.mutableUiState.value = null
        // The coroutine runs on the main looper up to its first suspension; the rest of the fetch
        // advances while shownArticle idles the looper.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.fetchDataForDate(yesterday.year.toString(), yesterday.monthValue.toString(), yesterday.dayOfMonth.toString())
        }
        assertEquals("Wetterbericht von gestern", shownArticle().article.header.title)

        viewModel.mutableUiState.value = null
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.fetchDataForDate("2001", "1", "1") }
        assertEquals("Wetterbericht", shownArticle().article.header.title)
        // The fetch for the unknown date reports an error and the fetch for yesterday reports
        // none, so the list holds exactly one entry.
        assertEquals(1, reported.size)
    }
}
