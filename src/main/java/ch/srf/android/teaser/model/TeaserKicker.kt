/*
 * Wraps the kicker text in its own inline type, distinct from the other teaser string wrappers.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserKicker(
    val value: String,
)
