/*
 * Fetches forecast articles from ArticleApi, unwraps and maps them, and sends problems to the
 * NetworkListener instead of throwing. A mapping that yields null is reported as an
 * IllegalStateException and then returned as null. Any exception from fetching, unwrapping or
 * mapping is reported and caught, so neither method propagates it.
 */
package ch.srf.meteo.data.weatherforecast

import app.meteo.api.ArticleApi
import ch.srf.android.network.NetworkListener
import response.unwrap
import mapper.toWeatherForecastArticle

/**
 * Wrapper around the ArticleApi that maps the received articles and reports failures.
 */
class MeteoWeatherForecastRepository(
    private val articleApi: ArticleApi,
    private val reporter: NetworkListener,
) {
    suspend fun get(): WeatherForecastArticle? {
        return try {
            val response = articleApi.getLatestArticle().unwrap()
            // A null mapping result is still returned; it is only reported, with the raw response
            // in the message.
            response.toWeatherForecastArticle().also { result ->
                if (result == null) {
                    reporter.report(
                        IllegalStateException("received a meteo article with invalid null fields: $response")
                    )
                }
            }
        } catch (e: Exception) {
            // report the failure instead of crashing
            reporter.report(e)
            null
        }
    }

    /**
     * Only an exception triggers the fallback to get(); a null mapping is returned as null without
     * retrying.
     */
    suspend fun getByDate(year: String, month: String, day: String): WeatherForecastArticle? {
        return try {
            val response = articleApi.getArticleByDate(year, month, day).unwrap()

            response.toWeatherForecastArticle().also { result ->
                if (result == null) {
                    reporter.report(
                        IllegalStateException("received a meteo article with invalid null fields: $response")
                    )
                }
            }
        } catch (e: Exception) {
            // report the failure and fall back to the latest article
            reporter.report(e)
            get()
        }
    }
}
