/*
 * Used as a DisposableEffect body: each invocation builds an observer from the map view, context
 * and location helper, passes it to the owner lifecycle's a method, and returns the result of D_2
 * built from the owner and that same observer.
 */
package ch.srf.meteo.feature.common.map

import android.content.Context
import androidx.compose.animation.core.D_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.m_2
import androidx.lifecycle.LifecycleOwner
import ch.srf.android.location.LocationHelper
import ch.srf.android.location.LocationObserver
import org.maplibre.android.maps.MapView

/**
 * Encapsulates the lifecycle effect logic in a separate class.
 * Registers the map's lifecycle observer on [lifecycleOwner].
 */
class MapLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val mapView: MapView,
    private val context: Context,
    locationHelper: LocationHelper,
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The LocationHelper parameter is stored under the LocationObserver type, which is the type
     * handed to m_2.
     */
    private val locationHelper: LocationObserver = locationHelper

    /**
     * The scope argument is unused, and a new observer is created on every call.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = m_2(mapView, context, locationHelper, 2)

        lifecycleOwner.lifecycle.a(observer)

        // The returned result refers to the same observer instance given to lifecycle.a.
        return D_2(lifecycleOwner, observer, 12)
    }
}
