/*
 * Action that passes a new MapsScreenKt$MapsScreen$3$1$1$1 block, built from the stored pull
 * modifier and view model, to B_2.A on the stored scope, then returns La.s_2.a.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.foundation.Z_2;

import kotlinx.coroutines.CoroutineScope;

public final class MapsRefreshAction implements Ya.a_2 {
    public final CoroutineScope coroutineScope;
    public final Z_2 pullModifier;
    public final MapsViewModel viewModel;

    public MapsRefreshAction(CoroutineScope coroutineScope, Z_2 pullModifier, MapsViewModel viewModel) {
        this.coroutineScope = coroutineScope;
        this.pullModifier = pullModifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // A new block is made on each invoke, so no block object is shared between calls.
        MapsScreenKt$MapsScreen$3$1$1$1 block = new MapsScreenKt$MapsScreen$3$1$1$1(this.pullModifier, this.viewModel, null);
        kotlinx.coroutines.B_2.A(this.coroutineScope, null, null, block, 3);
        return La.s_2.a;
    }
}
