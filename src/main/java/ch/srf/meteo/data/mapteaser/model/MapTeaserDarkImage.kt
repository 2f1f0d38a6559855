/*
 * Typed wrapper for a dark image URI, not interchangeable with the light one.
 */
package ch.srf.meteo.data.mapteaser.model

import java.net.URI
import kotlin.jvm.JvmInline

@JvmInline
value class MapTeaserDarkImage(val value: URI)
