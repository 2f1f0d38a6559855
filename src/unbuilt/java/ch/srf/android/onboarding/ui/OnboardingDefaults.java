/*
 * Creates LocalDefaults once, in the static initializer, by wrapping a q0_2 built from 17.
 */
package ch.srf.android.onboarding.ui;

import androidx.compose.material3.q0_2;
import androidx.compose.runtime.y_2;

public abstract class OnboardingDefaults {
    public static final y_2 LocalDefaults;

    static {
        var factory = new q0_2(17);
        LocalDefaults = new y_2(factory);
    }

}
