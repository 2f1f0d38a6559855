/*
 * Enumerates six group type constants for a teaser group, Unknown among them.
 */
package ch.srf.android.teaser.model

enum class TeaserGroupType {
    Hero,
    Duo,
    Swipeable,
    Micro,
    Standard,
    Unknown,
}
