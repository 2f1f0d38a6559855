/*
 * No-argument action with two behaviours chosen by variant. Variant 0 passes a new
 * MapScreenKt$MapScreen$1$1$1 block over the web view state to B_2.A on a coroutine scope. Any
 * other value calls the map view model's openProfile with the stored argument.
 */
package ch.srf.meteo.feature.maps;

import ch.srf.android.webview.SrfWebViewState;

import kotlinx.coroutines.CoroutineScope;

public final class MapScreenAction implements Ya.a_2 {
    public final int variant;
    public final Object scopeOrViewModel;
    public final Object stateOrArgument;

    /**
     * The two Object fields must match variant: a CoroutineScope and an SrfWebViewState for 0, or
     * a MapViewModel and an h_2 otherwise. Any other pairing throws ClassCastException in invoke.
     */
    public MapScreenAction(Object scopeOrViewModel, Object stateOrArgument, int i) {
        this.variant = i;
        this.scopeOrViewModel = scopeOrViewModel;
        this.stateOrArgument = stateOrArgument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.scopeOrViewModel;
                SrfWebViewState webViewState = (SrfWebViewState) this.stateOrArgument;
                kotlinx.coroutines.B_2.A(scope, null, null, new MapScreenKt$MapScreen$1$1$1(webViewState, null), 3);
                break;
            default:
                MapViewModel mapViewModel = (MapViewModel) this.scopeOrViewModel;
                mapViewModel.openProfile.invoke((androidx.activity.compose.h_2) this.stateOrArgument);
                break;
        }

        return La.s_2.a;
    }
}
