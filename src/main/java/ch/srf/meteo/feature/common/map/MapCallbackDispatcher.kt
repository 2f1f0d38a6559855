/*
 * Map-ready callback that chooses a LocationStyleCallback variant by an integer kind, casts the
 * two untyped arguments to what that variant needs, and requests it through getStyle.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.srf.android.location.LocationPermissionHolder
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class MapCallbackDispatcher<out T : Any, out U : Any>(
    private var first: T,
    private var second: U,
    private var kind: Int,
) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        // kind 0 gives the permission variant without exception catching, kind 1 the catching
        // variant, and any other value the connection-close variant. A mismatched argument fails
        // its cast when the map becomes ready.
        when (kind) {
            0 -> map.getStyle(LocationStyleCallback(map, first as Context, second as LocationPermissionHolder, false))
            1 -> map.getStyle(LocationStyleCallback(map, first as Context, second as LocationPermissionHolder))
            else -> map.getStyle(LocationStyleCallback(first as (MapLibreMap) -> Unit, map, second as MutableState<Boolean>))
        }
    }
}
