package ch.srf.meteo.feature.common.search

/** The latest search failed. */
data object SearchResultFailure : SearchMarker
