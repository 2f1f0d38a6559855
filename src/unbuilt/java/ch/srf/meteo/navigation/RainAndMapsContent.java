package ch.srf.meteo.navigation;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.MainViewModel;
import ch.srf.meteo.feature.maps.MapsScreenKt;
import ch.srf.meteo.feature.rain.RainMapScreenKt;

/**
 * Index 1 shows MapsScreen. 0 and every other value show rainMapScreen, through two separate but
 * identical calls.
 */
public final class RainAndMapsContent implements Ya.r_2 {
    public final int sceneIndex;
    public final MainViewModel viewModel;

    public RainAndMapsContent(MainViewModel mainViewModel, int index) {
        this.sceneIndex = index;
        this.viewModel = mainViewModel;
    }

    /**
     * scope and entry are cast although no screen reads them; they only go to z_2.A. A changedArg
     * that is not an Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.e_2 scope = (androidx.compose.animation.e_2) scopeArg;
        androidx.navigation.l_2 backStackEntry = (androidx.navigation.l_2) entryArg;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.sceneIndex) {
            case 0:
                if (androidx.glance.appwidget.z_2.A(changed, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:118)");
                }
                RainMapScreenKt.rainMapScreen(this.viewModel, null, composer, 0);
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j();
                }
                return La.s_2.a;
            case 1:
                if (androidx.glance.appwidget.z_2.A(changed, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:182)");
                }
                // MapsScreen is not the MapScreen used in NavRouteContent; it takes only the view
                // model.
                MapsScreenKt.MapsScreen(this.viewModel, null, composer, 0);
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j();
                }
                return La.s_2.a;
            default:
                if (androidx.glance.appwidget.z_2.A(changed, scope, "$this$composable", backStackEntry, "it")) {
                    androidx.compose.runtime.p_2.k("ch.srf.meteo.navigation.MeteoNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MeteoNavGraph.kt:200)");
                }
                RainMapScreenKt.rainMapScreen(this.viewModel, null, composer, 0);
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j();
                }
                return La.s_2.a;
        }
    }
}
