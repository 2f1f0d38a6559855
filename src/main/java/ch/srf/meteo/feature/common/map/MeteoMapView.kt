package ch.srf.meteo.feature.common.map

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.graphics.Color
import app.weather.WeatherLocation
import org.maplibre.android.maps.MapView

/**
 * Builds the map view with [MapViewFactory] from a saved state, or with [MapViewCreator] when there
 * is none. The background colour is the colour shown while the map loads.
 */
internal fun createMeteoMapView(
    context: Context,
    backgroundColor: Color,
    title: String,
    state: MapUiSettings,
    styleUrl: String,
    showLabels: Boolean,
    showControls: Boolean,
    favorites: List<WeatherLocation>,
    showCompass: Boolean,
    onError: (Exception) -> Unit,
    saved: Bundle?,
): MapView {
    val color = backgroundColor.value.toLong()
    return if (saved != null) {
        MapViewFactory(context, color, title, state, styleUrl, showControls, showCompass, favorites, showLabels, onError)(listOf(saved))
    } else {
        MapViewCreator(context, color, title, state, styleUrl, showControls, showCompass, favorites, showLabels, onError)()
    }
}
