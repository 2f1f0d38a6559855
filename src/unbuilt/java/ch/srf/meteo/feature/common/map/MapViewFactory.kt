package ch.srf.meteo.feature.common.map

import android.content.Context
import android.os.Bundle
import kotlin.collections.q_2
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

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
    private val layers: List<Style.OnStyleLoaded>,
    private val showLabels: Boolean,
    private val onError: (Exception) -> Unit
) : (List<Any?>) -> MapView {

    /**
     * Only the element picked by q_2.X is used, and it must be a Bundle or null, otherwise the
     * cast throws ClassCastException.
     */
    override fun invoke(savedStateBundle: List<Any?>): MapView {
        val options = MapLibreMapOptions.createFromAttributes(context).apply {
            M = false
            h = false
            // Long.hashCode folds the high and low 32 bits, so a cacheKey of 5 gives 5.
            l0 = cacheKey.hashCode()
        }

        // 1. Create the map view
        val mapView = MapView(context, options)

        // 2. Restore the saved state if the bundle is marked as a MapLibre saved state
        val rawBundle = q_2.X(savedStateBundle) as Bundle?
        if (rawBundle != null && rawBundle.getBoolean("maplibre_savedState")) {
            // Reached only when the flag is true; Bundle.getBoolean gives false for a missing key,
            // so bundles without it are ignored.
            mapView.U = rawBundle
        }

        // Configure accessibility description
        mapView.contentDescription = contentDescription

        // 3. Register the readiness callback
        val readyCallback = MapReadyCallback(
            mapUiSettings = mapStyle,
            enableStandardInteractions = false,
            showLabels = showLabels,
            styleUrl = styleUrl,
            hasCompass = hasCompass,
            layers = layers,
            context = context,
            hasOverlay = hasOverlay
        )

        // Failures go to onError instead of being thrown, and the MapView is returned either way.
        try {
            mapView.a(readyCallback)
        } catch (e: Exception) {
            val exception = Exception("Map initialization failed", e)
            onError(exception)
        }

        return mapView
    }
}
