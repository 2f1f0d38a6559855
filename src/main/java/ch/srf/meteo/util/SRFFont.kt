/*
 * Font name constants for the medium and regular text weights.
 */
package ch.srf.meteo.util

object SRFFont {
    const val MEDIUM = "ALRIRIOTypeText-Medium"
    const val REGULAR = "ALRIRIOTypeText-Regular"
}
