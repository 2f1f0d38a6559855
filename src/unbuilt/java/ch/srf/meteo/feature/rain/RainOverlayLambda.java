/*
 * Holds the main view model and the rain map view model, and on invoke calls
 * RainMapEntry.RainMapScreen with both on the given composer.
 */
package ch.srf.meteo.feature.rain;

import androidx.compose.runtime.Composer;
import ch.srf.meteo.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the rain map entry composable.
 */
public final class RainOverlayLambda implements Function2 {
    public final MainViewModel mainViewModel;
    public final RainMapViewModel viewModel;

    public RainOverlayLambda(MainViewModel mainViewModel, RainMapViewModel viewModel, int changed) {
        this.mainViewModel = mainViewModel;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Passes the constant 1 through c_2.M as the changed value.
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        RainMapEntry.RainMapScreen(mainViewModel, viewModel, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
