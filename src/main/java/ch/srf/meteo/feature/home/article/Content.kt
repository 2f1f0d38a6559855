/*
 * Forecast display state for a loaded article; isEnabled reports the online flag and getIconUri
 * gives the URI that gets shared.
 */
package ch.srf.meteo.feature.home.article

import android.net.Uri
import ch.srf.meteo.data.weatherforecast.WeatherForecastArticle

data class Content(
    private val isOnline: Boolean,
    private val shareUri: Uri,
    val article: WeatherForecastArticle,
) : ForecastDisplayState {
    override fun isEnabled(): Boolean = isOnline
    override fun getIconUri(): Uri = shareUri
}
