/*
 * Callback that takes one argument and casts it to F_2. It forwards that argument, with the stored
 * Context and flag, to PipModeOnLeaveKt.registerOnLeaveEffect for kind 0 or to
 * registerPipModeEffect for any other kind, and returns that function's result.
 */
package ch.srf.android.player.pip;

import functions.ConnectionCallback;

import android.content.Context;

import androidx.compose.runtime.F_2;

public final class PipModeOnLeaveHandler implements ConnectionCallback {
    public final int kind;
    public final Context context;
    public final boolean enabled;

    /**
     * Constructor order is context, kind, flag, which differs from the field order.
     */
    public PipModeOnLeaveHandler(Context context, int kind, boolean enabled) {
        this.kind = kind;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    boolean enabled = this.enabled;
                    // An argument that is not an F_2 fails here with ClassCastException, as it
                    // also does in the other branch.
                    F_2 scope = (F_2) o;
                    return PipModeOnLeaveKt.registerOnLeaveEffect(context, enabled, scope);
                }
            default:
                {
                    boolean enabled = this.enabled;
                    F_2 scope = (F_2) o;
                    return PipModeOnLeaveKt.registerPipModeEffect(context, enabled, scope);
                }
        }
    }
}
