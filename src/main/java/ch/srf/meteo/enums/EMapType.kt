package ch.srf.meteo.enums

/**
 * The map types to distinguish forecast maps from radar maps etc
 */
enum class EMapType {
    /**
     * Used to tell forecast maps apart from radar maps.
     */
    FORECAST,
    RADAR
}
