/*
 * Subclasses turn one size and image id into a URI. getTeaserImageSource calls that once per size
 * to fill the square, small and large slots.
 */
package ch.srf.android.teaser.image

import ch.srf.android.teaser.model.TeaserImageSource
import java.net.URI

abstract class Resolver {

    abstract fun getAbsoluteUrl(imageSize: ImageSize, id: String): URI

    fun getTeaserImageSource(id: String): TeaserImageSource = TeaserImageSource(
        square = getAbsoluteUrl(ImageSize.Square, id),
        small = getAbsoluteUrl(ImageSize.Small, id),
        large = getAbsoluteUrl(ImageSize.Large, id),
    )
}
