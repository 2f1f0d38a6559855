package ch.srf.meteo.feature.home

/**
 * Starting value of HomeViewModel's content state (missing from the tree; written from that caller).
 */
internal object ContentLoading : HomeUiMarker, HomeDialogState
