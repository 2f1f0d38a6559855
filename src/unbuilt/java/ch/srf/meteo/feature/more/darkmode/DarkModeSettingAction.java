package ch.srf.meteo.feature.more.darkmode;

import La.s_2;

import android.os.Build;

import androidx.lifecycle.k_2;

import ch.srf.meteo.data.preferences.DarkModeSetting;

import kotlinx.coroutines.B_2;

/**
 * Click action bound to one fixed DarkModeSetting chosen at construction.
 */
public final class DarkModeSettingAction implements Ya.a_2 {
    public final DarkModeSetting setting;
    public final DarkModeSettingsViewModel viewModel;

    public DarkModeSettingAction(DarkModeSettingsViewModel viewModel, DarkModeSetting setting) {
        this.viewModel = viewModel;
        this.setting = setting;
    }

    @Override
    public final Object invoke() {
        // Below API level 31 the action does nothing: the setting stays unchanged and the call
        // just returns.
        if (Build.VERSION.SDK_INT >= 31) {
            DarkModeSettingsViewModel darkModeSettingsViewModel = this.viewModel;
            B_2.A(k_2.l(darkModeSettingsViewModel), null, null, new DarkModeSettingsViewModel$onDarkModeSettingChange$1(darkModeSettingsViewModel, this.setting, null), 3);
        }
        return s_2.a;
    }
}
