/*
 * Complete forecast article: a header followed by its ordered sections.
 */
package ch.srf.meteo.data.weatherforecast

data class WeatherForecastArticle(
    val header: ArticleHeader,
    val sections: List<ArticleSection>,
)
