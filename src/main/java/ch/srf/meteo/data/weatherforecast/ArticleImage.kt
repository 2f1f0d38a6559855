/*
 * Image address with an optional description and source, each possibly absent.
 */
package ch.srf.meteo.data.weatherforecast

import ch.srf.android.media.ImageDescription
import ch.srf.android.media.ImageSource
import java.net.URI

data class ArticleImage(
    val url: URI,
    val description: ImageDescription?,
    val source: ImageSource?
)
