/*
 * Converts Aron teaser models into domain Teaser values. Each conversion first parses the item's
 * URN with java.net.URI and requires the urn scheme. Nss then sorts the scheme-specific part into
 * an Srf, SwissTxt or Play resource. That resource is cast to the kind each teaser type needs, and
 * the text fields are wrapped in their value types. A lambda passed in by the caller builds the
 * image source, and a private helper maps the media icon.
 */
package ch.srf.android.teaser.aron

import ch.srf.android.network.Nss
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.aron.model.AronMediaIcon
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import ch.srf.android.teaser.aron.model.AronMobileTeaserContainer
import ch.srf.android.teaser.aron.model.AronMobileTeaserImage
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle

import java.net.URI
import java.net.URISyntaxException

/**
 * Builds an article teaser. URI throws URISyntaxException on a malformed urn, and require throws
 * IllegalArgumentException when the scheme is not urn. The image source is null when the teaser
 * has no image or when the lambda returns null.
 */
@Throws(URISyntaxException::class)
fun AronMobileTeaser.toTeaser(createImageUrl: AronMobileTeaserImage.() -> TeaserImageSource?): Teaser.Article {
    val resource = run {
        val uri = URI(urn)
        // For "urn:a:b" the scheme is "urn" and the scheme-specific part handed to Nss is "a:b",
        // without the leading scheme.
        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
        when (val nss = Nss(uri.schemeSpecificPart)) {
            is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
            is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
            is PlayNss.PlayLivestreamNss,
            is PlayNss.PlayVideoNss,
            is PlayNss.PlayAudioNss,
            is PlayNss.SwissTxtPlayVideoNss,
            is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
        }
    }
    // An article takes only an Srf resource. A SwissTxt or Play resource makes this cast throw
    // ClassCastException.
    return Teaser.Article(
        resource as UrnResource.Srf,
        TeaserTitle(title),
        TeaserLead(shortLead),
        TeaserKicker(kicker),
        image?.createImageUrl(),
        TeaserPublicationDate(publishedAt),
        mediaIcon.toMediaIcon(),
        isBreaking,
    )
}

/**
 * Converts the first payload that is present, checked in the order article, video, audio. Returns
 * null when all three are absent. The same URI, require and cast failures as the single-article
 * conversion apply to each branch.
 */
@Throws(URISyntaxException::class)
fun AronMobileTeaserContainer.toTeaser(
    createImageUrl: AronMobileImage.() -> TeaserImageSource?,
): Teaser? {
    // The return inside this inline run exits toTeaser itself. So when an article is present, the
    // video and audio branches never run, even if they are also set.
    article?.run {
        val resource = run {
            val uri = URI(urn)
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            when (val nss = Nss(uri.schemeSpecificPart)) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
            }
        }
        return Teaser.Article(
            resource as UrnResource.Srf,
            TeaserTitle(title),
            TeaserLead(shortLead),
            TeaserKicker(kicker),
            image?.createImageUrl(),
            TeaserPublicationDate(publishedAt),
            mediaIcon.toMediaIcon(),
            isBreaking,
        )
    }
    video?.run {
        val resource = run {
            val uri = URI(urn)
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            when (val nss = Nss(uri.schemeSpecificPart)) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
            }
        }
        // Video needs a Play resource. Here image is dereferenced without a null check, unlike the
        // article branches, though the lambda may still yield null. Duration is converted to Long.
        return Teaser.Video(
            resource as UrnResource.Play,
            TeaserTitle(title),
            TeaserLead(shortLead),
            TeaserKicker(kicker),
            image.createImageUrl(),
            TeaserPublicationDate(publishedAt),
            TeaserShowName(showTitle),
            duration.toLong(),
        )
    }
    // Mirrors the video branch but builds Teaser.Audio. It runs only when neither article nor
    // video is present.
    audio?.run {
        val resource = run {
            val uri = URI(urn)
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            when (val nss = Nss(uri.schemeSpecificPart)) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                is PlayNss.PlayLivestreamNss,
                is PlayNss.PlayVideoNss,
                is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss,
                is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
            }
        }
        return Teaser.Audio(
            resource as UrnResource.Play,
            TeaserTitle(title),
            TeaserLead(shortLead),
            TeaserKicker(kicker),
            image.createImageUrl(),
            TeaserPublicationDate(publishedAt),
            TeaserShowName(showTitle),
            duration.toLong(),
        )
    }
    // Reached only when article, video and audio are all null.
    return null
}

/**
 * Maps the nullable Aron icon. Both null and EMPTY become MediaIcon.None, and IMAGE is shown as a
 * gallery icon.
 */
private fun AronMediaIcon?.toMediaIcon() =
    when (this) {
        null -> MediaIcon.None
        AronMediaIcon.VIDEO -> MediaIcon.Video
        AronMediaIcon.AUDIO -> MediaIcon.Audio
        AronMediaIcon.IMAGE -> MediaIcon.Gallery
        AronMediaIcon.EMPTY -> MediaIcon.None
    }
