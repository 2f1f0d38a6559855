/*
 * Wraps the show name string in an inline type, distinct from the other teaser texts.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserShowName(
    val value: String
)
