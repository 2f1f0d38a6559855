/*
 * Renders the rain map or the maps screen for a back stack entry, picked by sceneIndex, with only
 * the view model as input. 1 gives the maps screen, while 0 and every other value give the rain
 * map, differing only in trace label. Each branch wraps its screen call in optional trace start
 * and end events and returns Unit.
 */
package ch.srf.meteo.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.maps.MapsScreenKt;
import ch.srf.meteo.feature.rain.RainMapScreenKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class RainAndMapsContent implements Function4 {
    /**
     * Final; for example, index 1 always yields MapsScreen and index 2 yields RainMapScreen.
     */
    public final int sceneIndex;
    public final MainViewModel viewModel;

    /**
     * The index is not validated; out-of-range values simply use the default branch.
     */
    public RainAndMapsContent(MainViewModel mainViewModel, int index) {
        this.sceneIndex = index;
        this.viewModel = mainViewModel;
    }

    /**
     * scope and entry are cast although no screen reads them; they only went to the trace check. A changedArg
     * that is not an Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Unboxed only inside the tracing blocks, so a null passes this cast and fails only while
        // tracing.
        Integer changed = (Integer) changedArg;
        switch (this.sceneIndex) {
            case 0:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:118)");
                }
                // Same call as the default branch; keep both in step when changing arguments.
                RainMapScreenKt.RainMapScreen(this.viewModel, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:182)");
                }
                // The maps screen gets the same view model and no other input.
                MapsScreenKt.MapsScreen(this.viewModel, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Reached for any index except 0 and 1.
            default:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:200)");
                }
                RainMapScreenKt.RainMapScreen(this.viewModel, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
