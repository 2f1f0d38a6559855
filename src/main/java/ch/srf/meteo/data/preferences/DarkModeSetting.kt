/*
 * Names the three values a dark mode setting can hold: ON, OFF and SYSTEM.
 */
package ch.srf.meteo.data.preferences

enum class DarkModeSetting {
    ON,
    OFF,
    SYSTEM
}
