/*
 * One legend scale entry: a colour string and a label, both nullable.
 */
package app.map.legend

data class ScaleItem(
    val color: String?,
    val label: String?,
)
