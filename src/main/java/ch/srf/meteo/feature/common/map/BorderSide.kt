package ch.srf.meteo.feature.common.map

/**
 * Represents on which side of the map a list of points is touching the map border
 */
enum class BorderSide {
    TOP,
    BOTTOM,
    RIGHT,
    LEFT,
}
