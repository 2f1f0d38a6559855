/*
 * Map-ready callback that turns the location component off as soon as the map is ready.
 */
package ch.srf.meteo.feature.common.map

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class LocationMapCallback : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        map.locationComponent.toggleLocationComponent(false)
    }
}
