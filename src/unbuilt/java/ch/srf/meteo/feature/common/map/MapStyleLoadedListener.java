/*
 * Listener whose a method, on each style callback, passes a block over the map and location source
 * to B_2.A while loadedState is still false, then sets it to TRUE; the style argument is unused.
 */
package ch.srf.meteo.feature.common.map;

import androidx.compose.runtime.d0_2;

import ch.srf.android.location.LocationObserver;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.maps.H_2;
import org.maplibre.android.maps.I_2;

public final class MapStyleLoadedListener implements H_2 {
    public final CoroutineScope scope;
    /**
     * Must hold a non-null Boolean, because a reads it by cast and unboxing before writing TRUE.
     */
    public final d0_2 loadedState;
    public final org.maplibre.android.maps.s_2 map;
    public final LocationObserver locationSource;

    public MapStyleLoadedListener(CoroutineScope scope, d0_2 loadedState,
            org.maplibre.android.maps.s_2 map, LocationObserver locationSource) {
        this.scope = scope;
        this.loadedState = loadedState;
        this.map = map;
        this.locationSource = locationSource;
    }

    @Override
    public final void a(I_2 style) {
        // Only the first style load starts the coroutine.
        if (!((Boolean) this.loadedState.getValue()).booleanValue()) {
            MeteoMapKt$MeteoMap$4$2$1$1$1$1 block = new MeteoMapKt$MeteoMap$4$2$1$1$1$1(this.map, this.locationSource, null);
            B_2.A(this.scope, null, null, block, 3);
        }
        // Set after the test on every call, so a second style callback sees TRUE and passes
        // nothing on.
        this.loadedState.setValue(Boolean.TRUE);
    }
}
