/*
 * Once the style is loaded, starts one coroutine per frame layer on the given scope, and each one
 * updates that layer against the same style, context and onError.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import app.map.legend.TimeLineFrameLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.maplibre.android.maps.Style

internal class RainMapStyleLoadedListener(private val layers: List<TimeLineFrameLayer>, private val scope: CoroutineScope, private val context: Context, private val onError: (Exception) -> Unit) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        layers.forEach { layerData ->
            scope.launch {
                updateRainMapLayer(style, context, layerData, onError)
            }
        }
    }
}
