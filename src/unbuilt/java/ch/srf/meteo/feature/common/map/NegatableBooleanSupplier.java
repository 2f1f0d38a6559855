package ch.srf.meteo.feature.common.map;

import functions.ActionCallback;

import androidx.compose.runtime.c_2;

public final class NegatableBooleanSupplier implements ActionCallback {
    public final int kind;
    public final boolean value;

    public NegatableBooleanSupplier(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean value = this.value;
        // Kind 0 returns the negation of value, and any other kind returns value unchanged. Both
        // results go through c_2.C.
        switch (kind) {
            case 0:
                return c_2.C(!value);
            default:
                return c_2.C(value);
        }
    }
}
