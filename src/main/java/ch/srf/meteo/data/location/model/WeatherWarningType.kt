/*
 * Weather warning kinds, each carrying a numeric value from one to six.
 */
package ch.srf.meteo.data.location.model

/**
 * Denotes the weather warning.
 */
enum class WeatherWarningType(val value: Int) {
    FROST(1),
    THUNDERSTORM(2),
    ICY(3),
    HEAVY_RAIN(4),
    SNOW(5),
    WIND(6),
}
