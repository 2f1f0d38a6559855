/*
 * Pairs the display text of an article link with its URL string.
 */
package app.map.legend

data class LegendArticleLink(
    val text: String,
    val url: String,
)
