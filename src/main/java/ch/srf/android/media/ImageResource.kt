package ch.srf.android.media

import java.net.URL

/**
 * Resource of an image.
 */
data class ImageResource(
    val url: URL,
    val title: ImageTitle? = null,
    val alt: ImageAlt? = null,
    val description: ImageDescription? = null,
    val source: CaptionLink? = null,
    val link: CaptionLink? = null,
)
