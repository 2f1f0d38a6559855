/*
 * Callback that, given a map in a, passes map.e a new MapStyleLoadedListener built from the stored
 * scope, the location source, that map and the locationEnabled state.
 */
package ch.srf.meteo.feature.common.map;

import androidx.compose.runtime.d0_2;

import ch.srf.android.location.LocationObserver;

import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.maps.E_2;

public final class MapReadyCallback2 implements E_2 {
    public final CoroutineScope scope;
    public final d0_2 locationEnabled;
    public final LocationObserver locationSource;

    public MapReadyCallback2(CoroutineScope scope, d0_2 locationEnabled, LocationObserver locationSource) {
        this.scope = scope;
        this.locationEnabled = locationEnabled;
        this.locationSource = locationSource;
    }

    @Override
    public final void a(org.maplibre.android.maps.s_2 map) {
        // locationEnabled becomes the listener's loadedState, the flag that listener sets to TRUE.
        map.e(new MapStyleLoadedListener(this.scope, this.locationEnabled, map, this.locationSource));
    }
}
