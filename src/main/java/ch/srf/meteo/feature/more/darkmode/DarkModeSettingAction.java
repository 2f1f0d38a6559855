/*
 * Click callback that applies one fixed DarkModeSetting through the view model. On API level 31
 * (S) and above it calls onDarkModeSettingChange. On older levels invoke does nothing and only
 * returns Unit.
 */
package ch.srf.meteo.feature.more.darkmode;

import kotlin.Unit;

import android.os.Build;


import ch.srf.meteo.data.preferences.DarkModeSetting;


public final class DarkModeSettingAction implements kotlin.jvm.functions.Function0 {
    public final DarkModeSetting setting;
    public final DarkModeSettingsViewModel viewModel;

    public DarkModeSettingAction(DarkModeSettingsViewModel viewModel, DarkModeSetting setting) {
        this.viewModel = viewModel;
        this.setting = setting;
    }

    @Override
    public final Object invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.viewModel.onDarkModeSettingChange(this.setting);
        }
        return Unit.INSTANCE;
    }
}
