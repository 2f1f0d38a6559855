package ch.srf.meteo.feature.home;

import La.s_2;

import ch.srf.meteo.feature.welcomeonboarding.OnboardingId;

/**
 * Both variants pass onboardingId to onOnboardingAction, so variant makes no difference to the
 * result.
 */
public final class OnboardingCallback implements Ya.a_2 {
    public final int variant;
    public final Ya.l_2 onOnboardingAction;
    public final OnboardingId onboardingId;

    public OnboardingCallback(Ya.l_2 onOnboardingAction, OnboardingId onboardingId, int variant) {
        this.variant = variant;
        this.onOnboardingAction = onOnboardingAction;
        this.onboardingId = onboardingId;
    }

    @Override // Ya.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onOnboardingAction.invoke(this.onboardingId);
                return s_2.a;
            default:
                this.onOnboardingAction.invoke(this.onboardingId);
                return s_2.a;
        }
    }
}
