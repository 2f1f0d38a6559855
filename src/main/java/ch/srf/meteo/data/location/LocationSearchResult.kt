package ch.srf.meteo.data.location

/**
 * The outcome of one location search, as SearchViewModel reads it: SearchSuccess with the items
 * found, or SearchFailure. Written from its caller (the tree lacks it).
 */
sealed interface LocationSearchResult
