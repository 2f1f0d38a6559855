package ch.srf.meteo.feature.common.map


import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.SymbolLayer

/**
 * A style cleanup strategy that removes every symbol layer whose id does not
 * match "mapbox".
 */
class SymbolLayerPruner : Style.OnStyleLoaded {

    /**
     * Runs on every style load; layers of any other type are kept whatever their id, so only
     * symbol layers can be removed.
     */
    override fun onStyleLoaded(style: Style) {
        val layers = style.layers

        for (layer in layers) {
            // We only care about SymbolLayers
            if (layer is SymbolLayer) {
                val layerId = layer.id

                // Symbol layers whose id matches "mapbox" are kept.
                val isMapboxInternal = layerId.startsWith("mapbox", false)

                if (!isMapboxInternal) {
                    style.removeLayer(layer)
                }
            }
        }
    }
}
