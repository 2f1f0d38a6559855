/*
 * Calls MapScreen with the stored main view model, map click handler and map view model. It
 * ignores the flag argument and passes c_2.M(1) instead.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.MainViewModel;

public final class MapsScreenLambda implements Ya.p_2 {
    public final MainViewModel viewModel;
    public final Ya.l_2 onMapClick;
    public final MapViewModel mapViewModel;

    public MapsScreenLambda(MainViewModel viewModel, Ya.l_2 onMapClick, MapViewModel mapViewModel, int i) {
        this.viewModel = viewModel;
        this.onMapClick = onMapClick;
        this.mapViewModel = mapViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = androidx.compose.runtime.c_2.M(1);
        MapScreenKt.MapScreen(this.viewModel, this.onMapClick, this.mapViewModel, composer, changedFlags);
        return La.s_2.a;
    }
}
