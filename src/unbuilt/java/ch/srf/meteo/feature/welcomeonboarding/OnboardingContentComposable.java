/*
 * Function2 that takes a composer as its first argument, forwards the stored content and footer
 * callbacks to an f_2 function picked by caseIndex, and then returns Unit.
 */
package ch.srf.meteo.feature.welcomeonboarding;

import lang.Unit;

import functions.Function0;
import functions.Function2;

import androidx.compose.runtime.k_2;

import com.urbanairship.util.f_2;

public final class OnboardingContentComposable implements Function2 {
    public final int caseIndex;
    public final Function0 $content;
    public final Function0 $footer;
    /**
     * Flags supplied by the creator; invoke sets bit 0 on them each time and does not use the
     * changed argument it receives.
     */
    public final int changedFlags;

    public OnboardingContentComposable(Function0 content, Function0 footer, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$content = content;
        this.$footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        k_2 composer = (k_2) composerArg;
        // caseIndex 0 selects f_2.a, 1 selects f_2.c, and every other value, negatives included,
        // falls to f_2.b.
        switch (caseIndex) {
            case 0:
                {
                    // Example: changedFlags 4 becomes 5 before it goes through c_2.M; a value that
                    // is already odd passes through unchanged.
                    int flags = androidx.compose.runtime.c_2.M(changedFlags | 1);
                    f_2.a($content, $footer, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.c_2.M(changedFlags | 1);
                    f_2.c($content, $footer, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.c_2.M(changedFlags | 1);
                    f_2.b($content, $footer, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
