package ch.srf.meteo.feature.common.search

/** The latest search failed (written from its caller, SearchViewModel). */
data object SearchResultFailure : SearchMarker
