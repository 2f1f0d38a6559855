/*
 * Wraps a group heading string so it cannot be mixed with teaser titles.
 */
package ch.srf.meteo.data.mapteaser.model

import kotlin.jvm.JvmInline

@JvmInline
value class MapTeaserGroupTitle(val value: String)
