/*
 * Converts API data into headline types: an id string into an SRF urn resource, and a meteo
 * article into a forecast quote. Both return null rather than a partial result when the input does
 * not fit.
 */
package ch.srf.meteo.data.headline

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseNss
import ch.srf.meteo.data.meteo.model.MeteoArticle
import ch.srf.meteo.data.weatherforecast.ArticleHeader
import ch.srf.meteo.data.weatherforecast.Editor
import java.net.URI

// Returns null for anything that is not a valid SRF article urn
fun String.toSrfResource(): UrnResource.Srf? {
    return try {
        // The receiver is only the id part and the fixed prefix makes the full urn, so an id of
        // 123 becomes urn:srf:article:123.
        val uri = URI("urn:srf:article:$this")
        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
        val nss = parseNss(uri.schemeSpecificPart)
        // Every parsed kind is mapped, but the final cast keeps only the Srf variant; SwissTxt or
        // Play results throw and end up as null in the catch below.
        when (nss) {
            is SrfNss.Cms,
            is SrfNss.Meteo -> UrnResource.Srf(nss as SrfNss)

            is SwissTxtNss.Results,
            is SwissTxtNss.Live,
            is SwissTxtNss.Special -> UrnResource.SwissTxt(nss as SwissTxtNss)

            is PlayNss.PlayLivestreamNss,
            is PlayNss.PlayVideoNss,
            is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss,
            is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss as PlayNss)
        } as UrnResource.Srf
    } catch (e: Exception) {
        null
    }
}

fun MeteoArticle.toWeatherForecastQuote(): WeatherForecastQuote? {
    // All six fields must be set; lastChange is optional and falls back to date.
    return if (date != null && image != null && author != null && image.urlResponsive != null && lead != null && title != null)
        WeatherForecastQuote(
            articleHeader = ArticleHeader(
                title = title,
                description = lead,
                image = Editor(
                    name = author,
                    imageUrl = URI(image.urlResponsive)
                ),
                lastModified = lastChange ?: date
            )
        ) else null
}
