/*
 * Holds three non-null image URIs, square, small and large, for one teaser.
 */
package ch.srf.android.teaser.model

import java.net.URI

data class TeaserImageSource(
    val square: URI,
    val small: URI,
    val large: URI,
)
