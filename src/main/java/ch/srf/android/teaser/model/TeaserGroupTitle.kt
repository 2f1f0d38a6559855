/*
 * Wraps the group title string with @JvmInline, so it usually runs as a plain String yet stays its
 * own type.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserGroupTitle(
    val value: String,
)
