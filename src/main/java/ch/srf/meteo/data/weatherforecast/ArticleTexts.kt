package ch.srf.meteo.data.weatherforecast

// The texts of an article: ArticleHeader, ArticleSection, ArticleSubsection, Editor and the article
// composables show them as plain strings.
typealias HeaderTitle = String
typealias QuoteText = String
typealias SectionTitle = String
typealias SubsectionTitle = String
typealias HtmlParagraph = String
typealias EditorName = String

/** The department named under the article header. */
data class Department(val value: String)
