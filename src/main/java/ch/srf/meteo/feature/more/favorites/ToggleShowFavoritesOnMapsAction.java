/*
 * A no-argument callback that reads the state's current Boolean, inverts it and passes the new
 * value with the view model to onDoShowFavoritesOnMapsChange.
 */
package ch.srf.meteo.feature.more.favorites;

import androidx.compose.runtime.State;

import kotlin.Unit;


public final class ToggleShowFavoritesOnMapsAction implements kotlin.jvm.functions.Function0 {

    public final FavoritesSettingsViewModel viewModel;
    public final State showFavoritesOnMaps;

    public ToggleShowFavoritesOnMapsAction(FavoritesSettingsViewModel viewModel, State showFavoritesOnMaps) {
        this.viewModel = viewModel;
        this.showFavoritesOnMaps = showFavoritesOnMaps;
    }

    @Override
    public final Object invoke() {
        // Flips the current setting and stores it from the view model's scope
        boolean newValue = !((Boolean) this.showFavoritesOnMaps.getValue()).booleanValue();
        UpdateShowFavoritesOnMapsKt.onDoShowFavoritesOnMapsChange(this.viewModel, newValue);
        return Unit.INSTANCE;
    }
}
