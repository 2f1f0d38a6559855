/*
 * Groups a map legend's sections, in list order, with the source information shown alongside them.
 */
package app.map.legend

data class LegendData(
    val sections: List<LegendSection>,
    val source: LegendSource
)
