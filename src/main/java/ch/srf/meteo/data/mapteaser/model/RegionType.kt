/*
 * Regions with their short codes: SWITZERLAND is "CH", EUROPE is "EU".
 */
package ch.srf.meteo.data.mapteaser.model

enum class RegionType( val value: String) {
    SWITZERLAND("CH"),
    EUROPE("EU")
}
