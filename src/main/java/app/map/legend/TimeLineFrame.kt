/*
 * A timeline frame: its timestamp with offset, the map layers shown for it, and its granularity.
 */
package app.map.legend

import ch.srf.meteo.data.rain.model.MapFrameGranularity
import java.time.OffsetDateTime

data class TimeLineFrame(
    val date: OffsetDateTime,
    val layers: ArrayList<TimeLineFrameLayer>,
    val granularity: MapFrameGranularity
)
