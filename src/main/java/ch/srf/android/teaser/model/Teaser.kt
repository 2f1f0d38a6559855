/*
 * Models teasers as one closed hierarchy: articles, and playable media split into video and audio.
 * The shared fields sit on Teaser, so callers can read title, lead, kicker, image and date without
 * knowing the kind, and a when over the sealed subclasses can be exhaustive. Only the video and
 * audio teasers turn themselves into player items. Each builds an on-demand MediaItemConfiguration
 * for a given environment, then calls toMediaItem on it.
 */
package ch.srf.android.teaser.model

import ch.srf.android.media.AspectRatio
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import java.time.OffsetDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The properties are open so that each branch can redeclare them, and the urn is narrowed to a
 * more specific UrnResource subtype per branch.
 */
sealed class Teaser(
    open val urn: UrnResource,
    open val title: TeaserTitle,
    open val lead: TeaserLead?,
    open val kicker: TeaserKicker,
    open val imageSource: TeaserImageSource?,
    open val publicationDate: TeaserPublicationDate?,
) {
    /**
     * Article teasers carry an Srf urn rather than a Play urn, and unlike video and audio they
     * have no conversion to a player item.
     */
    data class Article(
        override val urn: UrnResource.Srf,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        val mediaIcon: MediaIcon,
        val isBreaking: Boolean,
    ) : Teaser(
        urn = urn,
        title = title,
        lead = lead,
        kicker = kicker,
        imageSource = imageSource,
        publicationDate = publicationDate,
    )

    /**
     * Adds the fields only media teasers have. The duration is a raw Long that may be null, and it
     * is read as milliseconds when a player item is built.
     */
    sealed class Media(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        open val showName: TeaserShowName?,
        open val duration: Long?,
    ) : Teaser(
        urn = urn,
        title = title,
        lead = lead,
        kicker = kicker,
        imageSource = imageSource,
        publicationDate = publicationDate,
    )

    data class Video(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        override val showName: TeaserShowName?,
        override val duration: Long?,
    ) : Media(
        urn = urn,
        title = title,
        lead = lead,
        kicker = kicker,
        imageSource = imageSource,
        publicationDate = publicationDate,
        showName = showName,
        duration = duration,
    ) {
        // Uses the large image and a fixed 16:9 ratio. The show title falls back to the teaser
        // title when showName is null. A null duration becomes zero, and a duration of 90000
        // becomes 90 seconds.
        fun toMediaItem(environment: SrfEnvironment) =
            MediaItemConfiguration.Video.OnDemand(
                urn = urn,
                title = title.value,
                artworkUri = imageSource?.large?.toString(),
                aspectRatio = AspectRatio.R_16_9,
                srfEnvironment = environment,
                publishedDate = publicationDate?.value,
                showTitle = showName?.value ?: title.value,
                Duration.ZERO,
                duration = duration?.let { duration ->
                    duration.milliseconds
                } ?: Duration.ZERO,
            ).toMediaItem()
    }

    data class Audio(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        override val showName: TeaserShowName?,
        override val duration: Long?,
    ) : Media(
        urn = urn,
        title = title,
        lead = lead,
        kicker = kicker,
        imageSource = imageSource,
        publicationDate = publicationDate,
        showName = showName,
        duration = duration,
    ) {
        /**
         * Unlike video, this takes the square image and passes no aspect ratio. Title, date and
         * duration are handled the same way, and a null duration gives zero milliseconds.
         */
        fun toMediaItem(environment: SrfEnvironment) =
            MediaItemConfiguration.Audio.OnDemand(
                urn = urn,
                title = title.value,
                artworkUri = imageSource?.square?.toString(),
                srfEnvironment = environment,
                publishedDate = publicationDate?.value,
                showTitle = showName?.value ?: title.value,
                Duration.ZERO,
                duration = duration?.let { duration ->
                    duration.milliseconds
                } ?: 0.milliseconds,
            ).toMediaItem()
    }
}
