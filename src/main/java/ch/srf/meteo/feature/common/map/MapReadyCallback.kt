/*
 * Map-ready callback that applies the camera-target bounds, zoom range and gesture switches from
 * MapUiSettings. It can move the camera to fit Switzerland, then loads the style URL with a
 * FavoritesStyleCallback, which carries on once the style is ready.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import ch.srf.meteo.feature.maps.MapBoundsConstants
import app.weather.WeatherLocation
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class MapReadyCallback(private val settings: MapUiSettings, private val animateCamera: Boolean, private val darkStyle: Boolean, private val styleUrl: String, private val showFavorites: Boolean, private val favorites: List<WeatherLocation>, private val context: Context, private val skipLocation: Boolean) : OnMapReadyCallback {
    /**
     * Map is ready for use.
     *
     * @param map Map instance.
     */
    override fun onMapReady(map: MapLibreMap) {
        val zoomLimit = settings.zoomLimit
        map.setLatLngBoundsForCameraTarget(settings.bounds)
        // The minimum zoom is fixed at 5.0; only the maximum comes from the settings.
        map.setMinZoomPreference(5.0)
        map.setMaxZoomPreference(zoomLimit.max)
        with(map.uiSettings) {
            isScrollGesturesEnabled = settings.isScrollingEnabled
            // Rotation is always disabled, whatever the settings say.
            isRotateGesturesEnabled = false
        }

        if (animateCamera) {
            // The dark style fits the inner bounds and the light style the wider ones. If no
            // camera position can be computed for them, the camera does not move.
            val bounds = if (darkStyle) MapBoundsConstants.switzerlandInnerBounds else MapBoundsConstants.switzerlandBounds
            map.getCameraForLatLngBounds(bounds)?.run {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(this))
            }
        }
        map.setStyle(styleUrl, FavoritesStyleCallback(showFavorites, favorites, map, context, skipLocation))
    }
}
