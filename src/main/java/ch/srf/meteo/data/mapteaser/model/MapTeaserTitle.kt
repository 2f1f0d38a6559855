/*
 * Wraps a teaser title string, kept distinct from the group title type.
 */
package ch.srf.meteo.data.mapteaser.model

import kotlin.jvm.JvmInline

@JvmInline
value class MapTeaserTitle(val value: String)
