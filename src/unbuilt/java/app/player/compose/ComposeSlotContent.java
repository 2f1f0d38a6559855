/*
 * Implements the two-argument p_2 by making one call with the stored state and modifier, the
 * composer from the first argument and flags from c_2.M(1), then returning s_2.a.
 */
package app.player.compose;

import La.s_2;

import Ya.p_2;

import androidx.compose.ui.r_2;

import i1.T_2;

import ic.l_2;

// Renders one of three player views, chosen by mode.
public final class ComposeSlotContent implements p_2 {
    /**
     * 0 picks h3.e_2.a, 1 picks ic.d_2.a, and any other value l_2.a.
     */
    public final int mode;
    public final T_2 state;
    public final r_2 modifier;

    public ComposeSlotContent(T_2 state, r_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int flags;
        // Both arguments are checked by cast: a composer of another type, or a second argument
        // that is null or not an Integer, throws before any branch runs.
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        int mode = this.mode;
        switch (mode) {
            case 0: {
                flags = androidx.compose.runtime.c_2.M(1);
                h3.e_2.a(state, modifier, composer, flags);
                break;
            }
            case 1: {
                flags = androidx.compose.runtime.c_2.M(1);
                ic.d_2.a(state, modifier, composer, flags);
                break;
            }
            default: {
                flags = androidx.compose.runtime.c_2.M(1);
                l_2.a(state, modifier, composer, flags);
                break;
            }
        }
        return s_2.a;
    }
}
