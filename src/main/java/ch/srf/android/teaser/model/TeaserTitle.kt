/*
 * Wraps the teaser title string in an inline type, distinct from TeaserGroupTitle.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserTitle(val value: String)
