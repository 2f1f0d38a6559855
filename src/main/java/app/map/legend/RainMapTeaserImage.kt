/*
 * Light and dark teaser image URLs for the rain map, with an optional label.
 */
package app.map.legend

import java.net.URL

data class RainMapTeaserImage(
    val teaserLight: URL,
    val teaserDark: URL,
    val label: String?
)
