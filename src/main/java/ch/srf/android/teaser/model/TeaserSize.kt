/*
 * Enumerates three teaser size constants: Small, Large and Unknown.
 */
package ch.srf.android.teaser.model

enum class TeaserSize {
    Small,
    Large,
    Unknown
}
