package ch.srf.meteo.feature.common.map

/**
 * Wraps the style URL so it isn't mixed up with other strings.
 */
@JvmInline
value class MapStyleUrl(val value: String)
