package ch.srf.meteo.feature.common.map

import android.content.Context
import android.os.Bundle
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import app.weather.WeatherLocation

/**
 * A Factory class responsible for creating and configuring the [MapView] instance,
 * restoring a saved state when one is given.
 */
class MapViewFactory(
    private val context: Context,
    private val cacheKey: Long,
    private val contentDescription: String,
    private val mapStyle: MapUiSettings,
    private val styleUrl: String,
    private val hasOverlay: Boolean,
    private val hasCompass: Boolean,
    private val layers: List<WeatherLocation>,
    private val showLabels: Boolean,
    private val onError: (Exception) -> Unit
) : (List<Any?>) -> MapView {

    /**
     * Only the first element is used, and it must be a Bundle or null, otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(savedStateBundle: List<Any?>): MapView {
        val options = MapLibreMapOptions.createFromAttributes(context).apply {
            attributionEnabled(false)
            logoEnabled(false)
            // Long.hashCode folds the high and low 32 bits, so a cacheKey of 5 gives 5.
            foregroundLoadColor(cacheKey.hashCode())
        }

        // 1. Create the map view
        val mapView = MapView(context, options)

        // 2. Restore the saved state if the bundle is marked as a MapLibre saved state
        val rawBundle = savedStateBundle.firstOrNull() as Bundle?
        if (rawBundle != null && rawBundle.getBoolean("maplibre_savedState")) {
            // Reached only when the flag is true; Bundle.getBoolean gives false for a missing key,
            // so bundles without it are ignored.
            mapView.onCreate(rawBundle)
        }

        // Configure accessibility description
        mapView.contentDescription = contentDescription

        // 3. Register the readiness callback
        val readyCallback = MapReadyCallback(
            mapStyle,
            false,
            showLabels,
            styleUrl,
            hasCompass,
            layers,
            context,
            hasOverlay
        )

        // Failures go to onError instead of being thrown, and the MapView is returned either way.
        try {
            mapView.getMapAsync(readyCallback)
        } catch (e: Exception) {
            val exception = Exception("Map initialization failed", e)
            onError(exception)
        }

        return mapView
    }
}
