/*
 * Converts an IlMediaTeaser into a Teaser.Video by wrapping each raw field in its typed teaser
 * value. The private URI.urnResource sorts the URN's nss into Srf, SwissTxt or Play resources, and
 * the conversion accepts only the Play result.
 */
package ch.srf.android.teaser.il

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.nss
import ch.srf.android.teaser.model.IlMediaTeaser
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle
import java.net.URI
import java.time.OffsetDateTime

fun IlMediaTeaser.toMediaTeaser(): Teaser.Video {
    val teaserTitle = TeaserTitle(title)
    // A missing label becomes an empty kicker rather than null.
    val kicker = TeaserKicker(label ?: "")
    // OffsetDateTime.parse needs an ISO-8601 value that includes an offset and throws otherwise.
    val publicationDate = OffsetDateTime.parse(date).let(::TeaserPublicationDate)
    // Video teasers are expected to carry a Play URN.
    val playUrn = URI(urn).urnResource() as UrnResource.Play
    // The single imageUrl fills all three sizes, so no resizing happens here.
    val source =
        TeaserImageSource(
            square = URI(imageUrl),
            small = URI(imageUrl),
            large = URI(imageUrl),
        )
    // With no show or no show title, showName stays null.
    val showName = show?.title?.let { TeaserShowName(it) }
    // The third constructor argument is always passed as null here.
    return Teaser.Video(playUrn, teaserTitle, null, kicker, source, publicationDate, showName, duration)
}

/**
 * Wraps each listed nss kind in its UrnResource type, grouping Cms and Meteo under Srf and all
 * five Play kinds under Play.
 */
private fun URI.urnResource() =
    when (val nss = nss) {
        is SrfNss.Cms,
        is SrfNss.Meteo,
        -> UrnResource.Srf(nss)

        is SwissTxtNss.Results,
        is SwissTxtNss.Live,
        is SwissTxtNss.Special,
        -> UrnResource.SwissTxt(nss)

        is PlayNss.PlayAudioNss,
        is PlayNss.PlayLivestreamNss,
        is PlayNss.PlayVideoNss,
        is PlayNss.SwissTxtPlayAudioNss,
        is PlayNss.SwissTxtPlayVideoNss,
        -> UrnResource.Play(nss)
    }
