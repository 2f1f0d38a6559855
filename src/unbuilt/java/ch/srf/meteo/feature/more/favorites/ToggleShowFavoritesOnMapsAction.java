package ch.srf.meteo.feature.more.favorites;

import androidx.compose.runtime.O0_2;
import androidx.lifecycle.k_2;

import La.s_2;

import kotlinx.coroutines.B_2;

/**
 * No-argument action tied to one view model and one observed show-favorites-on-maps state.
 */
public final class ToggleShowFavoritesOnMapsAction implements Ya.a_2 {

    public final FavoritesSettingsViewModel viewModel;
    public final O0_2 showFavoritesOnMaps;

    public ToggleShowFavoritesOnMapsAction(FavoritesSettingsViewModel viewModel, O0_2 showFavoritesOnMaps) {
        this.viewModel = viewModel;
        this.showFavoritesOnMaps = showFavoritesOnMaps;
    }

    @Override
    public final Object invoke() {
        // Flips the current setting and stores it from the view model's scope
        boolean newValue = !((Boolean) this.showFavoritesOnMaps.getValue()).booleanValue();
        FavoritesSettingsViewModel model = this.viewModel;
        // newValue is computed before the launch, so a click while the state is true stores false
        // even if the state changes before the coroutine runs.
        B_2.A(k_2.l(model), null, null, new FavoritesSettingsViewModel$onDoShowFavoritesOnMapsChange$1(model, newValue, null), 3);
        return s_2.a;
    }
}
