/*
 * Push tags separating low warnings from combined medium and high warnings.
 */
package ch.srf.meteo.data.warning

enum class PushTag {
    LOW,
    MEDIUM_AND_HIGH,
}
