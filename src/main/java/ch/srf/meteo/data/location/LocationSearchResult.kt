package ch.srf.meteo.data.location

/**
 * The outcome of one location search, as SearchViewModel reads it: SearchSuccess with the items
 * found, or SearchFailure.
 */
sealed interface LocationSearchResult
