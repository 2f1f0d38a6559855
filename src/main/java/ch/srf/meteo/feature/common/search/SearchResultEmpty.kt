package ch.srf.meteo.feature.common.search

/** No search has finished yet (written from its caller, SearchViewModel). */
data object SearchResultEmpty : SearchMarker
