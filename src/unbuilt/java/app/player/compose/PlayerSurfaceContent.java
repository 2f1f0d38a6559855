/*
 * Implements p_2 by forwarding the seven stored values to i0_2.c in one call, adding the alignment
 * androidx.compose.ui.d_2.e, the composer from the first argument and flags from c_2.M(12582913),
 * then returning s_2.a.
 */
package app.player.compose;

import La.s_2;

import Ya.p_2;

import androidx.compose.ui.l_2;
import androidx.compose.ui.r_2;
import androidx.datastore.preferences.protobuf.i0_2;

import ch.alririo.pillarbox.ui.ScaleMode;
import ch.alririo.pillarbox.ui.widget.player.SurfaceType;

import i1.T_2;

public final class PlayerSurfaceContent implements p_2 {
    public final T_2 state;
    public final r_2 modifier;
    public final ScaleMode scaleMode;
    /**
     * May be null and is passed on unchanged.
     */
    public final Float ratio;
    public final boolean enabled;
    public final SurfaceType surfaceType;
    public final androidx.compose.runtime.internal.a_2 content;

    public PlayerSurfaceContent(T_2 state, r_2 modifier, ScaleMode scaleMode, Float ratio, boolean enabled, SurfaceType surfaceType, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.scaleMode = scaleMode;
        this.ratio = ratio;
        this.enabled = enabled;
        this.surfaceType = surfaceType;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int flags;
        // A second argument that is null or not an Integer makes the cast or getClass throw before
        // i0_2.c runs.
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Fixed here; no constructor argument can change the alignment.
        l_2 alignment = androidx.compose.ui.d_2.e;
        flags = androidx.compose.runtime.c_2.M(12582913);
        i0_2.c(state, modifier, scaleMode, alignment, ratio, enabled, surfaceType, content, composer, flags);
        return s_2.a;
    }
}
