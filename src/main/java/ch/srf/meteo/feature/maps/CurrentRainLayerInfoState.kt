package ch.srf.meteo.feature.maps

import app.map.legend.MapData

/** The rain layers of the maps tab, loading, failed or loaded. */
sealed interface CurrentRainLayerInfoState {
    data object Loading : CurrentRainLayerInfoState
    data object Error : CurrentRainLayerInfoState
    data class Content(val mapData: MapData) : CurrentRainLayerInfoState
}
