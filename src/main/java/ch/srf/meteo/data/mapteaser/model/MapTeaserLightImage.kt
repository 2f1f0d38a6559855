/*
 * Typed wrapper for a light image URI, kept apart from the dark one.
 */
package ch.srf.meteo.data.mapteaser.model

import java.net.URI
import kotlin.jvm.JvmInline

@JvmInline
value class MapTeaserLightImage(val value: URI)
