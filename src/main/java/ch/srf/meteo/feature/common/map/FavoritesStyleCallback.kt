/*
 * Style-loaded callback that fills the "favorites" GeoJSON source when asked to, enables the
 * location component, and then, unless skipLocation is set, hands a SymbolLayerPruner to getStyle.
 * Both stages catch exceptions and log a warning. A failure in the first stage returns early, so
 * pruning never runs after it.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import app.weather.WeatherLocation
import logging.Logger
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource

class FavoritesStyleCallback(private val showFavorites: Boolean, private val favorites: List<WeatherLocation>, private val mapView: MapLibreMap, private val context: Context, private val skipLocation: Boolean) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        try {
            // The safe cast skips the update if the source is missing or has another type.
            if (showFavorites) {
                (style.getSource("favorites") as? GeoJsonSource)?.setGeoJson(favorites.toFeatureCollection())
            }
            mapView.enableLocationComponent(context, style)
        } catch (e: Exception) {
            Logger.w("Style is loading/changing: ${e.message}")
            return
        }
        if (skipLocation) return
        try {
            mapView.getStyle(SymbolLayerPruner())
        } catch (e: Exception) {
            Logger.w("Style is loading/changing: ${e.message}")
        }
    }
}
