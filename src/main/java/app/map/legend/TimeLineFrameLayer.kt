/*
 * One layer of a timeline frame: name, URI, bounds, opacity, and the map layer ids it is placed
 * below and above.
 */
package app.map.legend

import app.geo.Bounds
import java.net.URI

data class TimeLineFrameLayer(
    val name: String,
    val uri: URI,
    val bounds: Bounds,
    val opacity: Float,
    val insertBelowLayerId: MapLayerId,
    val insertAboveLayerId: MapLayerId,
)
