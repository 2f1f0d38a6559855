package ch.srf.meteo.feature.home

/**
 * Starting value of HomeViewModel's rain layers state (missing from the tree; written from that caller).
 */
internal object RainLayersLoading : HomeUiMarker, HomeSectionState
