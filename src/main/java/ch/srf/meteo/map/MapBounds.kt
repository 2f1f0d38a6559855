/*
 * Turns a latitude/longitude rectangle into inclusive ranges of Web Mercator tile indices at one
 * zoom, so a tile's x and y can be checked against it. Tile y grows southward, so the northeast
 * corner gives the smallest y and the southwest corner the largest.
 */
package ch.srf.meteo.map

import maps.wrapper.LatLngBounds

data class MapBounds(
    private val topRightXCoordinate: Int = 0,
    private val bottomLeftXCoordinate: Int = 0,
    private val topRightYCoordinate: Int = 0,
    private val bottomLeftYCoordinate: Int = 0
) {

    /**
     * Converts each corner at the given zoom. The zoom must match the zoom of the tiles tested
     * later.
     */
    constructor(bounds: LatLngBounds, zoom: Int) : this(
        getXCoordinateFromLongitude(bounds.northeast.longitude, zoom),
        getXCoordinateFromLongitude(bounds.southwest.longitude, zoom),
        getYCoordinateFromLatitude(bounds.northeast.latitude, zoom),
        getYCoordinateFromLatitude(bounds.southwest.latitude, zoom)
    )

    /**
     * Edges are inclusive, so a tile on a corner index counts as inside.
     */
    fun isPointOutsideBounds(x: Int, y: Int) =
        x > topRightXCoordinate || x < bottomLeftXCoordinate || y < topRightYCoordinate || y > bottomLeftYCoordinate

    companion object {

        /**
         * Example: longitude 0 at zoom 1 gives (180/360)·2 = 1.
         */
        private fun getXCoordinateFromLongitude(lng: Double, zoom: Int): Int =
            Math.floor((lng + 180.0) / 360.0 * Math.pow(2.0, zoom.toDouble())).toInt()

        /**
         * Example: latitude 0 gives log(1) = 0, so y = 2^(zoom−1), which is 1 at zoom 1.
         */
        private fun getYCoordinateFromLatitude(lat: Double, zoom: Int): Int =
            Math.floor((1.0 - Math.log(Math.tan(lat * Math.PI / 180.0) + 1.0 / Math.cos(lat * Math.PI / 180.0)) / Math.PI) / 2.0 * Math.pow(
                2.0,
                zoom.toDouble()
            )).toInt()
    }
}
