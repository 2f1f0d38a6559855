/*
 * Maps a MeteoArticle from the meteo API into the app's WeatherForecastArticle, turning image URLs
 * into URIs and wrapping alt text and source in their media types.
 */
package mapper

import ch.srf.android.media.ImageDescription
import ch.srf.android.media.ImageSource
import ch.srf.meteo.data.meteo.model.MeteoArticle
import ch.srf.meteo.data.meteo.model.MeteoImage
import ch.srf.meteo.data.weatherforecast.ArticleHeader
import ch.srf.meteo.data.weatherforecast.ArticleImage
import ch.srf.meteo.data.weatherforecast.ArticleSection
import ch.srf.meteo.data.weatherforecast.ArticleSubsection
import ch.srf.meteo.data.weatherforecast.Editor
import ch.srf.meteo.data.weatherforecast.WeatherForecastArticle
import java.net.URI

// Like toWeatherForecastQuote, the article image is the editor's picture: without it, or with a
// subsection lacking its paragraph, the article is invalid and null is returned.
fun MeteoArticle.toWeatherForecastArticle(): WeatherForecastArticle? {
    // The editor's picture is taken from the responsive URL only; the plain url is not tried here.
    val editorImage = image?.urlResponsive ?: return null
    // The return null inside the nested map lambdas returns from toWeatherForecastArticle itself,
    // so one missing paragraph anywhere drops the whole article.
    val sections = sections.map { section ->
        ArticleSection(
            title = section.header,
            subsections = section.subsections.map { subsection ->
                ArticleSubsection(
                    title = subsection.subTitle,
                    paragraph = subsection.paragraph ?: return null,
                    image = subsection.image?.toArticleImage(),
                )
            },
        )
    }
    // lastChangedDate falls back to the publication date when lastChange is null. URI throws
    // URISyntaxException if the editor image string is not a valid URI.
    return WeatherForecastArticle(
        header = ArticleHeader(
            title = title,
            quote = lead,
            editor = Editor(name = author, image = URI(editorImage)),
            lastChangedDate = lastChange ?: date,
        ),
        sections = sections,
    )
}

/**
 * A subsection image prefers the responsive URL and uses url only when that is null; missing alt
 * text or source stays null.
 */
private fun MeteoImage.toArticleImage() = ArticleImage(
    url = URI(urlResponsive ?: url),
    description = altText?.let(::ImageDescription),
    source = source?.let(::ImageSource),
)
