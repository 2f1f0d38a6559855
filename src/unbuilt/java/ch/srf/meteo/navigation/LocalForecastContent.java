package ch.srf.meteo.navigation;

import androidx.compose.runtime.Composer;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.localforecast.LocalForecastScreenKt;

/**
 * Renders LocalForecastScreen for every sceneIndex, with the same callback, permissions state and
 * view model.
 */
public final class LocalForecastContent implements Ya.r_2 {
    public final int sceneIndex;
    public final Ya.a_2 actionCallback;
    public final PushPermissionsState permissionsState;
    public final MainViewModel viewModel;

    /**
     * index only chooses between two branches: 0, or anything else.
     */
    public LocalForecastContent(Ya.a_2 actionCallback, PushPermissionsState pushPermissionsState, MainViewModel mainViewModel, int index) {
        this.sceneIndex = index;
        this.actionCallback = actionCallback;
        this.permissionsState = pushPermissionsState;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.e_2 scope = (androidx.compose.animation.e_2) scopeArg;
        androidx.navigation.l_2 backStackEntry = (androidx.navigation.l_2) entryArg;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // The two branches differ only in the label given to p_2.k, so any change to the screen
        // call must be made in both.
        switch (this.sceneIndex) {
            case 0:
                if (androidx.glance.appwidget.z_2.A(changed, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:110)");
                }
                LocalForecastScreenKt.LocalForecastScreen(this.actionCallback, this.permissionsState, this.viewModel, null, composer, 0);
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j();
                }
                return La.s_2.a;
            default:
                if (androidx.glance.appwidget.z_2.A(changed, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:239)");
                }
                LocalForecastScreenKt.LocalForecastScreen(this.actionCallback, this.permissionsState, this.viewModel, null, composer, 0);
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j();
                }
                return La.s_2.a;
        }
    }
}
