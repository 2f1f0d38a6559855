/*
 * Passes an Integer argument to state.n as a plain int. Both variants run the same call, so the
 * variant number does not change behaviour. A null argument throws NullPointerException on
 * unboxing.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import functions.ConnectionCallback;

import androidx.compose.runtime.F0_2;

public final class IntStateSetter implements ConnectionCallback {
    // Selects the body of this shared lambda class.
    public final int variant;
    public final F0_2 state;

    public IntStateSetter(F0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.state.n(((Integer) obj).intValue());
                return Unit.INSTANCE;
            default:
                this.state.n(((Integer) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
