/*
 * Combines three preference flows into one flow of onboarding state. Whenever any source emits,
 * the latest activation count, seen onboarding ids and install version go to a GetOnboardingState
 * made with a fixed version string. Consecutive equal results are dropped.
 */
package ch.srf.android.onboarding.usecase;

import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class OnboardingStateUseCase {
    public final DataStoreMeteoAppPreferencesProvider preferences;

    public OnboardingStateUseCase(DataStoreMeteoAppPreferencesProvider preferences) {
        this.preferences = preferences;
    }

    public Flow observeState() {
        GetOnboardingState getState = new GetOnboardingState("3.4.3");
        // combine emits nothing until each of the three sources has emitted once. The seen ids are
        // copied into a new ArrayList before each call.
        Flow combine = FlowKt.combine(preferences.getAppActivationsSinceLastUpdateFlow(), preferences.getSeenOnboardingIds(), preferences.getInstallVersionFlow(),
                (Function4) (activations, seenIds, installVersion, continuation) -> getState.invoke(
                        (Long) activations, new ArrayList<>((Collection<String>) seenIds), (String) installVersion, (Continuation) continuation));

        return FlowKt.distinctUntilChanged(combine);
    }
}
