/*
 * Article header data; department defaults to "Example Weather" unless a caller passes another.
 */
package ch.srf.meteo.data.weatherforecast

import java.time.OffsetDateTime

data class ArticleHeader(
    val title: HeaderTitle,
    val quote: QuoteText,
    val editor: Editor,
    val department: Department = Department("Example Weather"),
    val lastChangedDate: OffsetDateTime
)
