/*
 * Declares the contract for loading teaser groups and the mapping from an API collection to a
 * teaser group. The image-source factory is passed in, so the caller decides how images resolve,
 * and an unrecognised collection type falls back to Unknown.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.aron.toTeaser
import ch.srf.android.teaser.aron.model.AronCollectionType
import ch.srf.android.teaser.aron.model.AronMobileCollectionV2
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.model.TeaserGroup
import ch.srf.android.teaser.model.TeaserGroupTitle
import ch.srf.android.teaser.model.TeaserGroupType
import ch.srf.android.teaser.model.TeaserImageSource

interface GetTeaserGroups {

    suspend operator fun invoke(urn: UrnResource.Srf): List<TeaserGroup>?
}

/**
 * Teasers that toTeaser maps to null are dropped, so a group can hold fewer teasers than its
 * collection, or none, and a null title stays null.
 */
internal fun AronMobileCollectionV2.toTeaserGroup(
    createImageSource: (AronMobileImage) -> TeaserImageSource?,
): TeaserGroup =
    TeaserGroup(
        title = title?.let(::TeaserGroupTitle),
        teasers = teasers.map { it.toTeaser(createImageSource) }.filterNotNull(),
        type = type.toTeaserGroupType(),
    )

/**
 * The receiver is nullable, and a missing type maps to Unknown just like any type not listed.
 */
private fun AronCollectionType?.toTeaserGroupType(): TeaserGroupType =
    when (this) {
        AronCollectionType.HERO -> TeaserGroupType.Hero
        AronCollectionType.DUO -> TeaserGroupType.Duo
        AronCollectionType.SWIPEABLE -> TeaserGroupType.Swipeable
        AronCollectionType.MICRO -> TeaserGroupType.Micro
        AronCollectionType.STANDARD -> TeaserGroupType.Standard
        else -> TeaserGroupType.Unknown
    }
