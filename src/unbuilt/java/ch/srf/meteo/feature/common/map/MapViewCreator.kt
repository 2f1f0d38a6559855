package ch.srf.meteo.feature.common.map

import android.content.Context
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

/**
 * A Factory class responsible for creating and configuring the [MapView] instance
 * without a saved state.
 */
class MapViewCreator(
    private val context: Context,
    private val cacheKey: Long,
    private val contentDescription: String,
    private val mapStyle: MapUiSettings,
    private val styleUrl: String,
    private val hasOverlay: Boolean,
    private val hasCompass: Boolean,
    private val layers: List<Style.OnStyleLoaded>,
    private val showLabels: Boolean,
    private val onError: (Exception) -> Unit
) : () -> MapView {

    /**
     * Same setup as MapViewFactory but with no state restore and with standard interactions
     * enabled.
     */
    override fun invoke(): MapView {
        val options = MapLibreMapOptions.createFromAttributes(context).apply {
            M = false
            h = false
            // Long.hashCode folds the high and low 32 bits, so a cacheKey of 5 gives 5.
            l0 = cacheKey.hashCode()
        }

        // 1. Create the map view
        val mapView = MapView(context, options)

        // Configure accessibility description
        mapView.contentDescription = contentDescription

        // 2. Register the readiness callback
        val readyCallback = MapReadyCallback(
            mapUiSettings = mapStyle,
            enableStandardInteractions = true,
            showLabels = showLabels,
            styleUrl = styleUrl,
            hasCompass = hasCompass,
            layers = layers,
            context = context,
            hasOverlay = hasOverlay
        )

        // Failures go to onError instead of being thrown, and the view is still returned, so
        // callers always get a MapView.
        try {
            mapView.a(readyCallback)
        } catch (e: Exception) {
            val exception = Exception("Map initialization failed", e)
            onError(exception)
        }

        return mapView
    }
}
