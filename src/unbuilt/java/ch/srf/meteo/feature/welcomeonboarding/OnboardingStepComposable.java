/*
 * Function2 that takes a composer as its first argument, calls f_2.d with the stored OnboardingId
 * and the primary and secondary callbacks, and then returns Unit; both switch branches make that
 * same call.
 */
package ch.srf.meteo.feature.welcomeonboarding;

import lang.Unit;

import functions.Function0;
import functions.Function2;

import androidx.compose.runtime.k_2;

import com.urbanairship.util.f_2;

public final class OnboardingStepComposable implements Function2 {
    public final int caseIndex;
    public final OnboardingId onboardingId;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * The changed argument is not stored; only the id, the two callbacks and caseIndex are kept
     * for invoke.
     */
    public OnboardingStepComposable(OnboardingId onboardingId,
                                    Function0 onPrimary,
                                    Function0 onSecondary,
                                    int changed,
                                    int caseIndex) {
        this.caseIndex = caseIndex;
        this.onboardingId = onboardingId;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        // A non-null first argument that is not a k_2 throws ClassCastException at this cast.
        k_2 composer = (k_2) composerArg;
        switch (caseIndex) {
            case 0:
                {
                    // The flags are built from the constant 1 through c_2.M, independent of
                    // changedArg or any stored value.
                    int flags = androidx.compose.runtime.c_2.M(1);
                    f_2.d(onboardingId, this.onPrimary, onSecondary, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.c_2.M(1);
                    f_2.d(onboardingId, this.onPrimary, onSecondary, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
