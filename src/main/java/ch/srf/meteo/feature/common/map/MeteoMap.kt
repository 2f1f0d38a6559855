/*
 * Extension helpers that drive a MapLibre MapView through getMapAsync callbacks, coordinated by
 * Compose MutableState flags. styleLoading is set while setMapContent reloads the current style,
 * which blocks a second reload and location-component activation. didZoomToLocation limits the
 * initial zoom to the last location to once per flag.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.srf.android.location.LocationObserver
import ch.srf.android.location.isGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

/**
 * Shows the user location on the map when no style load is in progress and the
 * location permission is granted.
 */
internal fun MapView.styleLoadedCheck(
    styleLoading: MutableState<Boolean>,
    context: Context,
    locationPermissionsState: LocationObserver
) {
    // Nothing happens while setMapContent is reloading the style.
    if (!styleLoading.value) {
        getMapAsync { map ->
            if (locationPermissionsState.result.isGranted) {
                map.getStyle { style ->
                    map.locationComponent.activateLocationComponent(
                        LocationComponentActivationOptions.builder(context, style).build()
                    )
                    map.locationComponent.isLocationComponentEnabled = true
                }
            }
        }
    }
}

internal suspend fun MapLibreMap.zoomToLocationOnMap(locationPermissionsState: LocationObserver) {
    zoomToLastLocation(this, locationPermissionsState.result.isGranted)
}

internal fun MapView.zoomOnMapReady(
    scope: CoroutineScope,
    didZoomToLocation: MutableState<Boolean>,
    locationPermissionsState: LocationObserver
) {
    getMapAsync { map ->
        if (!didZoomToLocation.value) {
            // Set before launching, so a second map-ready callback does not start another zoom.
            didZoomToLocation.value = true
            scope.launch {
                map!!.zoomToLocationOnMap(locationPermissionsState)
            }
        }
    }
}

/**
 * Sets the content of the map
 */
internal fun MapView.setMapContent(
    content: (Style) -> Unit,
    styleLoading: MutableState<Boolean>
) {
    getMapAsync {
        if (!styleLoading.value) {
            // Reloads the style from its own URI; without a loaded style there is nothing to
            // reload, so the callback ends.
            val styleUri = it.style?.uri ?: return@getMapAsync
            styleLoading.value = true
            it.setStyle(Style.Builder().fromUri(styleUri)) { style ->

                content(style)
                // Cleared only after content has been applied to the new style, so
                // styleLoadedCheck waits until then.
                styleLoading.value = false
            }

        }
    }
}
