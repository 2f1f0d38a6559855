/*
 * Holds immutable data for one video teaser, its URN typed by PlayUrnSpecific.
 */
package ch.srf.android.teaser.model

import ch.srf.android.network.PlayUrnSpecific
import ch.srf.android.network.UrnResource

/**
 * Only publicationDate may be omitted by callers.
 */
data class VideoTeaser(
    val urn: UrnResource<PlayUrnSpecific>,
    val title: TeaserTitle,
    val kicker: TeaserKicker,
    val imageSource: TeaserImageSource?,
    val publicationDate: TeaserPublicationDate? = null,
    val showName: String?,
    val duration: Long?,
)
