/*
 * Click callback that flips one animation preference. It reads the current Boolean from
 * enabledState, negates it and passes the result to the view model. actionId 0 targets
 * weather-icon animations, and every other value targets rain-map teaser animations.
 */
package ch.srf.meteo.feature.more.animations;

import kotlin.Unit;

import androidx.compose.runtime.State;


public final class AnimationToggleAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final State enabledState;
    public final AnimationsSettingsViewModel viewModel;

    public AnimationToggleAction(AnimationsSettingsViewModel viewModel, State enabledState, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // For example, a state holding true sends false. A null state value makes the
                // unboxing throw a NullPointerException.
                boolean weatherIconsEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                this.viewModel.onAreWeatherIconAnimationsEnabledChange(weatherIconsEnabled);
                return Unit.INSTANCE;
            default:
                boolean rainMapTeasersEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                this.viewModel.onAreRainMapTeaserAnimationsEnabledChange(rainMapTeasersEnabled);
                return Unit.INSTANCE;
        }
    }
}
