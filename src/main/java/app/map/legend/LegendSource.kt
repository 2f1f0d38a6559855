/*
 * Attribution for a legend: optional source entries and an optional article link, either possibly
 * null.
 */
package app.map.legend

data class LegendSource(
    val sourceItems: List<LegendSourceItem>?,
    val articleLink: LegendArticleLink?,
)
