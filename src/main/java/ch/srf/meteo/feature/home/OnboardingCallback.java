/*
 * Zero-argument callback that forwards its stored OnboardingId to onOnboardingAction and returns
 * Unit.
 */
package ch.srf.meteo.feature.home;

import kotlin.Unit;

import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

public final class OnboardingCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onOnboardingAction;
    public final OnboardingId onboardingId;

    public OnboardingCallback(kotlin.jvm.functions.Function1 onOnboardingAction, OnboardingId onboardingId, int variant) {
        this.variant = variant;
        this.onOnboardingAction = onOnboardingAction;
        this.onboardingId = onboardingId;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                this.onOnboardingAction.invoke(this.onboardingId);
                return kotlin.Unit.INSTANCE;
            default:
                this.onOnboardingAction.invoke(this.onboardingId);
                return kotlin.Unit.INSTANCE;
        }
    }
}
