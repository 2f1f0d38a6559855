/*
 * Holds two captured values and passes them, with the two call arguments, to one of three
 * functions. Kinds 0 and 1 treat the call as a composition with a Composer and changed flags. Any
 * other kind treats it as a measurement in a b0_2 scope under LayoutConstraints, with first and
 * second as slot and content.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.b0_2;

import functions.ComposableContentWithArg;
import functions.ComposableSlot;

import unit.LayoutConstraints;

public final class PairedComposable implements ComposableSlot {
    // selects which call invoke forwards to
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedComposable(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0:
                // The Integer argument is passed on boxed here and in kind 1, not unboxed.
                return PlayerKt.composeErrorScreenContent((String) this.first, (String) this.second, (Composer) firstArg, (Integer) secondArg);
            case 1:
                return PlayerSliderKt.progressLabelText((String) this.first, (Modifier) this.second, (Composer) firstArg, (Integer) secondArg);
            default:
                return PlayerSliderKt.measureUnconstrainedSubcompose((ComposableSlot) this.first, (ComposableContentWithArg) this.second, (b0_2) firstArg, (LayoutConstraints) secondArg);
        }
    }
}
