/*
 * Lists teaser kinds; UNKNOWN is what toMapTeaserType returns for unrecognised titles.
 */
package ch.srf.meteo.data.mapteaser.model

enum class MapTeaserType {
    PROGNOSE,
    WEBCAMS,
    WARNUNGEN,
    SCHNEE,
    POLLEN,
    SCHWUELE,
    AUTUMN,
    SURF_UND_SEGEL,
    EURO_PROGNOSE,
    EURO_ISOBAREN,
    UNKNOWN
}
