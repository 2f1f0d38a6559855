package ch.srf.meteo.feature.more.animations;

import La.s_2;

import androidx.compose.runtime.O0_2;
import androidx.lifecycle.k_2;

import kotlinx.coroutines.B_2;

/**
 * One action class serves both switches: actionId 0 toggles weather icon animations, and any other
 * value toggles rain map teaser animations.
 */
public final class AnimationToggleAction implements Ya.a_2 {
    public final int actionId;
    public final O0_2 enabledState;
    public final AnimationsSettingsViewModel viewModel;

    public AnimationToggleAction(AnimationsSettingsViewModel viewModel, O0_2 enabledState, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // The value sent is the negation of the current state, so enabledState must hold a
                // non-null Boolean or unboxing throws.
                boolean weatherIconsEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                AnimationsSettingsViewModel weatherIconViewModel = this.viewModel;
                B_2.A(k_2.l(weatherIconViewModel), null, null, new AnimationsSettingsViewModel$onAreWeatherIconAnimationsEnabledChange$1(weatherIconViewModel, weatherIconsEnabled, null), 3);
                return s_2.a;
            default:
                boolean rainMapTeasersEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                AnimationsSettingsViewModel rainMapViewModel = this.viewModel;
                B_2.A(k_2.l(rainMapViewModel), null, null, new AnimationsSettingsViewModel$onAreRainMapTeaserAnimationsEnabledChange$1(rainMapViewModel, rainMapTeasersEnabled, null), 3);
                return s_2.a;
        }
    }
}
