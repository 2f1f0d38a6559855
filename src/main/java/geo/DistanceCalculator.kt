/*
 * Computes the great-circle distance from a fixed [origin] to any target with the haversine
 * formula, on a sphere of radius 6371 km.
 */
package geo

import ch.srf.meteo.data.source.db.location.LocationCoordinates
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** Great-circle distances from [origin], in whole kilometres. */
class DistanceCalculator(private val origin: LocationCoordinates) {
    fun distanceTo(target: LocationCoordinates): Int {
        val lat1 = Math.toRadians(origin.lat)
        val lat2 = Math.toRadians(target.lat)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(target.lon - origin.lon)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        // h is the haversine of the central angle, and 2·asin(√h) turns it back into radians; the
        // same point twice gives h = 0 and a distance of 0.
        return (2 * 6371.0 * asin(sqrt(h))).roundToInt()
    }
}
