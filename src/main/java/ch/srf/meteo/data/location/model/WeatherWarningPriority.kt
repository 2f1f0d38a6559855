package ch.srf.meteo.data.location.model

/**
 * Denotes the weather warning priority level.
 */
enum class WeatherWarningPriority(val value: Int) {
    /**
     * Values rise from YELLOW to RED, so comparing value orders the levels.
     */
    YELLOW(1),
    ORANGE(2),
    RED(3),
}
