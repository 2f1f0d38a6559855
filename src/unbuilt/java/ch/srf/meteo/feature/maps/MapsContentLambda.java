/*
 * Body of the maps screen. It reads the refreshing flag and the ui state's isRefreshing, and keeps
 * a refresh callback bound to the view model's onPullToRefresh. It passes all three to g_2.e
 * together with a MapsScreenLambda2 content block, which wraps the pull modifier, the nav
 * controller and the three state objects.
 */
package ch.srf.meteo.feature.maps;

import androidx.compose.foundation.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.d0_2;

public final class MapsContentLambda implements Ya.p_2 {
    public final MapsViewModel viewModel;
    public final d0_2 refreshingState;
    public final O0_2 pullState;
    public final Z_2 pullModifier;
    public final androidx.navigation.o_2 navController;
    public final O0_2 titleState;

    /**
     * pullState and titleState arrive as d0_2 but are stored as O0_2; the read below expects
     * pullState to hold a MapsUiState.
     */
    public MapsContentLambda(MapsViewModel viewModel, d0_2 refreshingState, d0_2 pullState, Z_2 pullModifier, androidx.navigation.o_2 navController, d0_2 titleState) {
        this.viewModel = viewModel;
        this.refreshingState = refreshingState;
        this.pullState = pullState;
        this.pullModifier = pullModifier;
        this.navController = navController;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.maps.MapsScreen.<anonymous>.<anonymous> (MapsScreen.kt:110)");
            }
            // Two refresh values are read: refreshingValue from refreshingState and isRefreshing
            // from the ui state. They go to different argument positions of g_2.e, first and
            // fourth.
            boolean refreshingValue = (Boolean) this.refreshingState.getValue();
            boolean isRefreshing = ((MapsUiState) this.pullState.getValue()).isRefreshing;
            boolean viewModelChanged = composerImpl.i(this.viewModel);
            Object onRefresh = composerImpl.H();
            if (viewModelChanged || onRefresh == androidx.compose.runtime.j_2.a) {
                // A fresh callback is created and given to f0 only when i flags the view model or
                // H returned j_2.a; on every other pass the object H returned is used.
                onRefresh = new MapsScreenKt$MapsScreen$3$2$1$1(0, this.viewModel, MapsViewModel.class, "onPullToRefresh", "onPullToRefresh()V", 0);
                composerImpl.f0(onRefresh);
            }
            // 24576 and 4 are passed as fixed ints, and the content block is wrapped by b_2.e with
            // the composer.
            com.facebook.appevents.ml.g_2.e(isRefreshing, (Ya.a_2) onRefresh, null, refreshingValue, androidx.compose.runtime.internal.b_2.e(-1734778206, new MapsScreenLambda2(this.pullModifier, this.navController, this.pullState, this.refreshingState, this.titleState), composerImpl), composerImpl, 24576, 4);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            composerImpl.N();
        }

        return La.s_2.a;
    }
}
