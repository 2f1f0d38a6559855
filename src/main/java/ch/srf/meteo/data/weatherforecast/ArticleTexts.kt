package ch.srf.meteo.data.weatherforecast

// Written from the callers (ArticleHeader, ArticleSection, ArticleSubsection, Editor and the article
// composables, which show these texts as plain strings); the first commit lacks them.
typealias HeaderTitle = String
typealias QuoteText = String
typealias SectionTitle = String
typealias SubsectionTitle = String
typealias HtmlParagraph = String
typealias EditorName = String

/** The department named under the article header. */
data class Department(val value: String)
