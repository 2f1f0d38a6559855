/*
 * A restart callback that re-invokes HomePageSettingsScreen with the composer it receives and the
 * view model captured at construction.
 */
package ch.srf.meteo.feature.more.homepage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomePageSettingsComposable implements Function2 {

    public final HomePageSettingsViewModel viewModel;

    public HomePageSettingsComposable(HomePageSettingsViewModel viewModel, int changedFlags) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A value of 1 sets only the force bit, so the screen runs its body and keeps this view
        // model instead of resolving a new one.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        HomePageSettingsScreenKt.HomePageSettingsScreen(this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
