/*
 * Bundles an optional group title, an ordered teaser list and a group type into one immutable
 * value.
 */
package ch.srf.android.teaser.model

data class TeaserGroup(
    val title: TeaserGroupTitle?,
    val teasers: List<Teaser>,
    val type: TeaserGroupType,
)
