package ch.srf.meteo.feature.more.homepage;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;

public final class HomePageSettingsComposable implements p_2 {

    public final HomePageSettingsViewModel viewModel;

    public HomePageSettingsComposable(HomePageSettingsViewModel viewModel, int changedFlags) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is ignored; the flags passed on come only from the constant
        // 1, and the view model is the captured one.
        int updatedFlags = androidx.compose.runtime.c_2.M(1);
        HomePageSettingsScreenKt.HomePageSettingsScreen(this.viewModel, composer, updatedFlags);
        return s_2.a;
    }
}
