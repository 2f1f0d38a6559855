/*
 * Subsection: required HTML paragraph, optional title and optional image.
 */
package ch.srf.meteo.data.weatherforecast

data class ArticleSubsection(
    val title: SubsectionTitle?,
    val paragraph: HtmlParagraph,
    val image: ArticleImage?
)
