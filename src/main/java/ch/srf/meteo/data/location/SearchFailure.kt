package ch.srf.meteo.data.location

/** A location search that failed. */
data object SearchFailure : LocationSearchResult
