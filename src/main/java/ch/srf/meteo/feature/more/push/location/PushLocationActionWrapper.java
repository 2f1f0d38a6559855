/*
 * Adapts one of two kinds of target to a no-argument callback: kind 0 runs the target as a
 * Function0, and any other kind asks the PermissionState target to launch its permission request.
 */
package ch.srf.meteo.feature.more.push.location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushLocationActionWrapper implements Function0 {
    public final int kind;
    public final Object target;

    public PushLocationActionWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind and target must match; kind 0 with a PermissionState target, or any other kind with
        // a Function0 target, fails with ClassCastException.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                break;
            default:
                ((com.google.accompanist.permissions.PermissionState) this.target).launchPermissionRequest();
                break;
        }
        return Unit.INSTANCE;
    }
}
