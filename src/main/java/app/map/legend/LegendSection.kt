/*
 * One legend block: optional title, description and unit above a list of scale entries.
 */
package app.map.legend

data class LegendSection(
    val title: String?,
    val description: String?,
    val unit: String?,
    val scale: ArrayList<ScaleItem>,
)
