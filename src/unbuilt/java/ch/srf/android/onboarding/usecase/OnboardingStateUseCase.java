package ch.srf.android.onboarding.usecase;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class OnboardingStateUseCase {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public OnboardingStateUseCase(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call builds a new flow from the three preference flows; this class caches nothing
     * between calls.
     */
    public Flow observeState() {
        DataStoreMeteoAppPreferencesProvider prefs = preferences;

        // The combine transform gets the same fixed string literal on every call, so it does not
        // vary per user or device.
        Flow combine = FlowKt.k(prefs.appActivationsSinceLastUpdate, prefs.areLocationPushesForHighWarningsEnabled, prefs.seenOnboardingIds, new GetOnboardingState$invoke$1("3.4.3", null));

        return FlowKt.n(combine);
    }
}
