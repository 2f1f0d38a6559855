/*
 * Builds a MapLibre MapView with attribution and logo hidden, sets its accessibility description,
 * then requests the map asynchronously with a MapReadyCallback built from the constructor values.
 * As a no-argument function, each call makes a new view and never restores saved state. An
 * exception thrown while requesting the map is wrapped and passed to onError, and the view is
 * returned either way.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import app.weather.WeatherLocation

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
    private val layers: List<WeatherLocation>,
    private val showLabels: Boolean,
    private val onError: (Exception) -> Unit
) : () -> MapView {

    override fun invoke(): MapView {
        val options = MapLibreMapOptions.createFromAttributes(context).apply {
            attributionEnabled(false)
            logoEnabled(false)
            // The color comes from cacheKey's Long hash, the XOR of its upper and lower 32 bits,
            // so cacheKey 5 gives 5.
            foregroundLoadColor(cacheKey.hashCode())
        }

        // 1. Create the map view
        val mapView = MapView(context, options)

        // Configure accessibility description
        mapView.contentDescription = contentDescription

        // 2. Register the readiness callback
        val readyCallback = MapReadyCallback(
            mapStyle,
            true,
            showLabels,
            styleUrl,
            hasCompass,
            layers,
            context,
            hasOverlay
        )

        try {
            // Only exceptions thrown synchronously by this call reach the catch below.
            mapView.getMapAsync(readyCallback)
        } catch (e: Exception) {
            val exception = Exception("Map initialization failed", e)
            onError(exception)
        }

        return mapView
    }
}
