/*
 * Wraps a callback and an action, so that invoking this object hands the action to the callback
 * once and returns s_2.a.
 */
package ch.srf.android.onboarding.ui;

import La.s_2;

import Ya.a_2;
import Ya.l_2;

public final class ActionInvoker implements a_2 {
    public final int variant;
    public final l_2 callback;
    public final a_2 action;

    public ActionInvoker(l_2 callback, a_2 action, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so variant does not change the result.
        switch (variant) {
            case 0: {
                callback.invoke(action);
                break;
            }
            default: {
                callback.invoke(action);
                break;
            }
        }
        return s_2.a;
    }
}
