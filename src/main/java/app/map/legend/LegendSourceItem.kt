/*
 * Wraps the text of a single legend source entry.
 */
package app.map.legend

data class LegendSourceItem(
    val text: String,
)
