/*
 * Bundles a map's maximum zoom, its timeline frames and the legend shown with them.
 */
package app.map.legend

data class MapData(
    val maxZoom: Int,
    val timeLineFrames: List<TimeLineFrame>,
    val legend: LegendData
)
