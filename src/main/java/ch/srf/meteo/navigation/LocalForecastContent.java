/*
 * Compose content lambda that shows the local forecast screen for a back stack entry. It passes
 * the screen the rating dialog callback, the push permission state and the view model held in its
 * fields. The navigation graph calls invoke with scope, entry, composer and changed flags.
 * sceneIndex only picks the trace label, because both branches render the same screen.
 */
package ch.srf.meteo.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.localforecast.LocalForecastScreenKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LocalForecastContent implements Function4 {
    /**
     * 0 picks the first label; any other value, including a negative one, takes the default
     * branch.
     */
    public final int sceneIndex;
    public final Function0 showInAppRatingDialog;
    public final PushPermissionsState permissionsState;
    public final MainViewModel viewModel;

    /**
     * The index comes last although it is stored first; the other three values are kept as given
     * and reused on every invoke.
     */
    public LocalForecastContent(Function0 showInAppRatingDialog, PushPermissionsState pushPermissionsState, MainViewModel mainViewModel, int index) {
        this.sceneIndex = index;
        this.showInAppRatingDialog = showInAppRatingDialog;
        this.permissionsState = pushPermissionsState;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // The entry is cast but never read, so an argument that is not a NavBackStackEntry still
        // throws ClassCastException.
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Cast on every call but unboxed only inside the tracing blocks, so a null changedArg
        // fails only while tracing.
        Integer changed = (Integer) changedArg;
        // The two branches differ only in the label given to traceEventStart, so any change to the screen
        // call must be made in both.
        switch (this.sceneIndex) {
            case 0:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:110)");
                }
                LocalForecastScreenKt.LocalForecastScreen(this.showInAppRatingDialog, this.permissionsState, this.viewModel, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1, changed, -1, "ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:239)");
                }
                LocalForecastScreenKt.LocalForecastScreen(this.showInAppRatingDialog, this.permissionsState, this.viewModel, null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
