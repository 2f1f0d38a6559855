/*
 * Gives a two-argument callback that reruns one of two composables with the arguments captured at
 * construction. The constructor that is used fixes kind, and kind decides which fields are cast to
 * which types.
 */
package ch.srf.meteo.feature.localforecast;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ForecastComposableLambda implements Ya.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Ya.a_2 onAction;
    public final int changedFlags;
    public final boolean enabled;

    /**
     * Kind 0 stores enabled and three callbacks for locationActions; the last argument becomes
     * changedFlags.
     */
    public ForecastComposableLambda(boolean enabled, Ya.a_2 callback, Ya.a_2 callback2, Ya.a_2 callback3, int i) {
        this.enabled = enabled;
        this.onAction = callback;
        this.first = callback2;
        this.second = callback3;
        this.changedFlags = i;
        this.kind = 0;
    }

    /**
     * Kind 1 stores state, modifier, enabled and a callback for j_2.k.
     */
    public ForecastComposableLambda(x2.t_2 state, Modifier modifier, boolean enabled, Ya.a_2 callback, int i) {
        this.first = state;
        this.second = modifier;
        this.enabled = enabled;
        this.onAction = callback;
        this.changedFlags = i;
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Ya.a_2 first = (Ya.a_2) this.first;
                Ya.a_2 second = (Ya.a_2) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = this.changedFlags;
                // Bit 1 is always set on the captured flags before they go through c_2.M; for
                // example, captured 6 becomes 7.
                LocalForecastUiKt.locationActions(this.enabled, this.onAction, first, second, composer, androidx.compose.runtime.c_2.M(flags | 1));
                return La.s_2.a;
            default:
                x2.t_2 state = (x2.t_2) this.first;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = this.changedFlags;
                ch.alririo.androidx.mediarouter.compose.j_2.k(state, (Modifier) this.second, this.enabled, this.onAction, composer2, androidx.compose.runtime.c_2.M(flags2 | 1));
                return La.s_2.a;
        }
    }
}
