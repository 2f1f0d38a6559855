/*
 * Converts the images of two Aron teaser models into a TeaserImageSource. It chooses a Rokka or Il
 * resolver based on the image provider. Both public extensions pass the image id and provider to
 * one private converter.
 */
package ch.srf.android.teaser.aron

import ch.srf.android.teaser.aron.model.AronImageProvider
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaserImage
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.TeaserImageSource

fun AronMobileImage.toImageSource(rokkaResolver: RokkaResolver, ilResolver: IlResolver): TeaserImageSource? =
    convertToTeaserImageSource(id, provider, rokkaResolver, ilResolver)

fun AronMobileTeaserImage.toImageSource(rokkaResolver: RokkaResolver, ilResolver: IlResolver): TeaserImageSource? =
    convertToTeaserImageSource(id, provider, rokkaResolver, ilResolver)

/**
 * Both Rokka providers use the Rokka resolver and IL uses the Il resolver. Any other provider
 * returns null, so callers must accept images without a source.
 */
private fun convertToTeaserImageSource(
    id: String,
    provider: AronImageProvider,
    rokkaResolver: RokkaResolver,
    ilResolver: IlResolver,
) = when (provider) {
    AronImageProvider.ROKKA_EAW, AronImageProvider.ROKKA -> rokkaResolver.getTeaserImageSource(id)
    AronImageProvider.IL -> ilResolver.getTeaserImageSource(id)

    else -> null
}
