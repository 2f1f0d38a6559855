/*
 * Wraps the lead text in an inline type, so it cannot be passed where a title is expected.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserLead(
    val value: String,
)
