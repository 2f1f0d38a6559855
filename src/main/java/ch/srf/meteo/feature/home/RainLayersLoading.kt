package ch.srf.meteo.feature.home

/**
 * Starting value of HomeViewModel's rain layers state.
 */
internal object RainLayersLoading : HomeUiMarker, HomeSectionState
