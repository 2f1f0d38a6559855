/*
 * Holds the arguments of the welcome onboarding content and, when invoked with a composer,
 * forwards them to WidgetUtils.WelcomeOnboardingContent. The variant field, fixed by whichever
 * constructor ran, picks the path in invoke. With variant 0, invoke reads flags from the second
 * argument and may skip the call. With variant 1, it always makes the call, with flags derived
 * from the constant 1.
 */
package ch.srf.android.onboarding.ui;

import La.s_2;

import Ya.a_2;
import Ya.p_2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;

import app.analytics.WidgetUtils;

public final class WelcomeOnboardingLambda implements p_2 {
    public final a_2 onClick;

    public final a_2 onSkip;

    public final androidx.compose.ui.graphics.painter.b_2 painter;

    public final String contentDescription;

    public final boolean enabled;

    public final String label;

    public final String subtitle;

    public final String title;

    public final int index;

    public final int variant;

    public WelcomeOnboardingLambda(
            int index,
            String title,
            String subtitle,
            String label,
            androidx.compose.ui.graphics.painter.b_2 painter,
            String contentDescription,
            boolean enabled,
            a_2 onClick,
            a_2 onSkip) {
        // This nine-argument constructor selects the flag-checking path in invoke.
        variant = 0;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSkip = onSkip;
    }

    public WelcomeOnboardingLambda(
            int index,
            String title,
            String subtitle,
            String label,
            androidx.compose.ui.graphics.painter.b_2 painter,
            String contentDescription,
            boolean enabled,
            a_2 onClick,
            a_2 onSkip,
            int unused) {
        // The trailing int only distinguishes this overload. Its value is never stored, and this
        // constructor selects the unconditional path.
        variant = 1;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSkip = onSkip;
    }

    @Override
    public final Object invoke(Object val1, Object val2) {
        switch (variant) {
            case 0: {
                k_2 composer = (k_2) val1;
                // The second argument must be an Integer; a null here fails on unboxing with a
                // NullPointerException.
                int flags = (Integer) val2;
                o_2 composerImpl = (o_2) composer;
                // K receives the low bit and whether the two low bits differ from 2. For flags 2
                // it gets 0 and false, and for flags 3 it gets 1 and true.
                if (composerImpl.K(flags & 1, (flags & 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.onboarding.ui.WelcomeOnboardingScreen.<anonymous>.<anonymous> (WelcomeOnboardingScreen.kt:66)");
                    }

                    // Passes 0 as the last argument instead of the incoming flags.
                    WidgetUtils.WelcomeOnboardingContent(
                            index,
                            title,
                            subtitle,
                            label,
                            painter,
                            contentDescription,
                            enabled,
                            onClick,
                            onSkip,
                            composerImpl,
                            0
                    );
                    // This p_2 call is guarded by its own p_2.g() check, matching the guarded call
                    // made before the content.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    // When K returns false, the content call is skipped and N is called on the
                    // composer instead.
                    composerImpl.N();
                }

                return s_2.a;
            }
            default: {
                k_2 composer = (k_2) val1;
                // The second argument is ignored here; the flags come from c_2.M applied to the
                // constant 1.
                int changed = androidx.compose.runtime.c_2.M(1);
                WidgetUtils.WelcomeOnboardingContent(
                        index,
                        title,
                        subtitle,
                        label,
                        painter,
                        contentDescription,
                        enabled,
                        onClick,
                        onSkip,
                        composer,
                        changed
                );
                return s_2.a;
            }
        }
    }
}
