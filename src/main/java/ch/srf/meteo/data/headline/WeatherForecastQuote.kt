/*
 * Carries a forecast article header as a headline item.
 */
package ch.srf.meteo.data.headline

import ch.srf.meteo.data.weatherforecast.ArticleHeader

data class WeatherForecastQuote(val articleHeader: ArticleHeader) : HeadlineItem
