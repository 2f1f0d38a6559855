/*
 * Loads the two headline slots: a forecast quote from the latest meteo article, and a teaser built
 * from the first headline teaser entry. Each loader catches its own errors, reports them through
 * reporter and yields null, so a failing source does not stop the other.
 */
package ch.srf.meteo.data.headline

import ch.srf.android.network.NetworkListener
import ch.srf.android.teaser.uc.DefaultGetTeaser
import ch.srf.meteo.data.headlinedata.model.HeadlineDataHeadlineTeaser
import headlineapi.HeadlineTeaserApi
import app.meteo.api.ArticleApi
import reporting.ErrorReporter
import responses.unwrap

class MeteoHeadlineTeaserRepository(
    private val articleApi: ArticleApi,
    private val headlineTeaserApi: HeadlineTeaserApi,
    private val teaserUseCase: DefaultGetTeaser,
    private val reporter: NetworkListener
) {

    /**
     * The calls run one after another; the list always has two entries, quote first, and either
     * may be null.
     */
    suspend fun get(): List<HeadlineItem?> {
        val quoteResult = getQuote()
        val headlineTeaserResult = getHeadlineTeaser()
        return listOf(quoteResult, headlineTeaserResult)
    }

    suspend fun getHeadlineTeaser(): HeadlineItem? {
        return try {
            val headlineTeaser = headlineTeaserApi.getHeadlineTeasers().unwrap().firstOrNull()
                ?: return null

            // A missing or blank id ends the lookup without reporting an error.
            val nss = headlineTeaser.id?.takeIf { !it.isBlank() } ?: return null
            val nssResource = nss.toSrfResource() ?: return null

            val articleTeaser = teaserUseCase.invoke(nssResource)
                ?: return null

            // Only the YES value makes a weather watch teaser; any other value, including null,
            // gives a plain article teaser.
            if (headlineTeaser.weatherwatch == HeadlineDataHeadlineTeaser.Weatherwatch.YES) {
                WeatherWatchTeaser(articleTeaser)
            } else {
                ArticleTeaser(articleTeaser)
            }
        } catch (e: Exception) {
            (reporter as ErrorReporter).report(e)
            null
        }
    }

    suspend fun getQuote(): WeatherForecastQuote? {
        return try {
            val article = articleApi.getLatestArticle().unwrap()
            // An article with missing fields is reported but not thrown, so the caller still just
            // sees null.
            article.toWeatherForecastQuote()
                ?: run {
                    (reporter as ErrorReporter).report(
                        IllegalStateException("received a meteo article with invalid null fields: $article")
                    )
                    null
                }
        } catch (e: Exception) {
            (reporter as ErrorReporter).report(e)
            null
        }
    }
}
