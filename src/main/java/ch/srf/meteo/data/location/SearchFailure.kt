package ch.srf.meteo.data.location

/** A location search that failed (written from its caller, SearchViewModel). */
data object SearchFailure : LocationSearchResult
