/*
 * Map-ready callback that, when layers are present, asks MapLibre for the style and passes a
 * RainMapStyleLoadedListener carrying the layers, scope, context and error handler.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import app.map.legend.TimeLineFrameLayer
import kotlinx.coroutines.CoroutineScope
import org.maplibre.android.maps.MapLibreMap

internal class RainMapStyleCallback(private val layers : List<TimeLineFrameLayer>?, private val scope: CoroutineScope, private val context: Context,  private val onError: (Exception) -> Unit) : (MapLibreMap) -> Unit {
    
    override fun invoke(mapboxMap: MapLibreMap) {
        // With null layers nothing is requested and the style is left as it is.
        layers?.let {
            mapboxMap.getStyle(RainMapStyleLoadedListener(layers, scope, context, onError))
        }
    }
}
