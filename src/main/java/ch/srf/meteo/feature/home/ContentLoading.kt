package ch.srf.meteo.feature.home

/**
 * Starting value of HomeViewModel's content state.
 */
internal object ContentLoading : HomeUiMarker, HomeDialogState
