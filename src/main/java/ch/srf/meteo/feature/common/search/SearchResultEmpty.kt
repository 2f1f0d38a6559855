package ch.srf.meteo.feature.common.search

/** No search has finished yet. */
data object SearchResultEmpty : SearchMarker
