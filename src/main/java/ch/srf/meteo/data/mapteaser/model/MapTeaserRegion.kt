/*
 * Wraps a RegionType so a teaser's region is its own type.
 */
package ch.srf.meteo.data.mapteaser.model

import kotlin.jvm.JvmInline

@JvmInline
value class MapTeaserRegion(val value: RegionType)
