/*
 * Two enum values, naming a start side and an end side.
 */
package ch.srf.meteo.feature.common

enum class ShadowSide {
    Start,
    End,
}
