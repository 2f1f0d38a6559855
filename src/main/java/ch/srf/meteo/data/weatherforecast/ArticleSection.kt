/*
 * Titled article section holding its subsections in list order.
 */
package ch.srf.meteo.data.weatherforecast

data class ArticleSection(
    val title: SectionTitle,
    val subsections: List<ArticleSubsection>
)
