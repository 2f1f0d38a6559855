package ch.srf.meteo.data.location

/**
 * SearchResult case that carries the entries found.
 */
internal data class SearchSuccess(val searchItems: List<SearchEntry>) : SearchResult
