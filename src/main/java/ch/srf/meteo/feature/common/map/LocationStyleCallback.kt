/*
 * Style-loaded callback whose behaviour is chosen at construction from three inner strategies. The
 * first constructor sets up the connection strategy: it marks location as disabled and passes the
 * map to a close callback. The second sets up a permission strategy: it configures the location
 * component for the loaded style and switches it on or off from the stored permission result, with
 * or without catching exceptions. onStyleLoaded only forwards to the chosen strategy, which reads
 * the lateinit fields set by the same constructor.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.srf.android.location.LocationPermissionHolder
import ch.srf.android.location.isGranted
import timber.log.Timber
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

class LocationStyleCallback : Style.OnStyleLoaded {
    private lateinit var onConnectionClose: (MapLibreMap) -> Unit
    private lateinit var mapView: MapLibreMap
    private lateinit var context: Context
    private lateinit var locationPermissionHolder: LocationPermissionHolder
    private lateinit var locationEnabled: MutableState<Boolean>
    private lateinit var byCallback: Style.OnStyleLoaded

    /**
     * Only the fields read by the connection strategy are set here. context and
     * locationPermissionHolder stay uninitialised and would throw if read.
     */
    constructor(onConnectionClose: (MapLibreMap) -> Unit, mapView: MapLibreMap, locationEnabled: MutableState<Boolean>) {
        byCallback = ByConnectionStyle()
        this.onConnectionClose = onConnectionClose
        this.mapView = mapView
        this.locationEnabled = locationEnabled
    }

    /**
     * throwGuardEx defaults to true, which picks the variant that catches and logs exceptions.
     * False picks the variant that lets them propagate.
     */
    constructor(mapView: MapLibreMap, context: Context, locationPermissionHolder: LocationPermissionHolder, throwGuardEx: Boolean = true) {
        byCallback = if (throwGuardEx) ByPermissionEx() else ByPermission()
        this.mapView = mapView
        this.context = context
        this.locationPermissionHolder = locationPermissionHolder
    }

    override fun onStyleLoaded(style: Style) = byCallback.onStyleLoaded(style)

    private inner class ByConnectionStyle : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {
            // The shared state is cleared before the close callback receives the map.
            locationEnabled.value = false
            onConnectionClose.invoke(mapView)
        }
    }

    private inner class ByPermission : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {
            // The component is configured with the loaded style before it is toggled. apply
            // returns the component, so run toggles that same instance.
            mapView.locationComponent.apply {
                configureLocationComponent(context, style)
            }.run {
                if (locationPermissionHolder.result.isGranted)
                    toggleLocationComponent(true)
                else
                    toggleLocationComponent(false)
            }
        }
    }

    private inner class ByPermissionEx : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {
            try {
                mapView.locationComponent.apply {
                    configureLocationComponent(context, style)
                }.run { toggleLocationComponent(locationPermissionHolder.result.isGranted) }
            } catch (e: Exception) {
                // Failures are logged and swallowed, leaving the component in whatever state it
                // had.
                Timber.w("Location component not ready: ${e.message}")
            }
        }
    }
}
