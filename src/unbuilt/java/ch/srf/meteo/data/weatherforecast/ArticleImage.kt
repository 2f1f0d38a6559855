package ch.srf.meteo.data.weatherforecast

import java.net.URI

/**
 * Only url is required; description and source may be absent.
 */
data class ArticleImage(
    val url: URI,
    val description: ImageDescription?,
    val source: ImageSource?
)
