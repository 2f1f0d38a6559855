package ch.srf.android.teaser.image

import java.net.URI

/**
 * Uses the id itself as the absolute URL and ignores the requested size.
 */
class IlResolver : Resolver() {

    override fun getAbsoluteUrl(
        imageSize: ImageSize,
        id: String,
    ): URI = URI(id)
}
