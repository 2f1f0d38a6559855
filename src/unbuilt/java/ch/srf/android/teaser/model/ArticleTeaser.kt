/*
 * Holds immutable data for one article teaser, its URN typed by CmsUrnSpecific.
 */
package ch.srf.android.teaser.model

import ch.srf.android.network.CmsUrnSpecific
import ch.srf.android.network.UrnResource

/**
 * Callers may omit only lead and publicationDate, which default to null.
 */
data class ArticleTeaser(
    val urn: UrnResource<CmsUrnSpecific>,
    val title: TeaserTitle,
    val lead: TeaserLead? = null,
    val kicker: TeaserKicker,
    val imageSource: TeaserImageSource?,
    val mediaIcon: MediaIcon,
    val isBreaking: Boolean,
    val publicationDate: TeaserPublicationDate? = null,
)
