package ch.srf.meteo.feature.common.map;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class NegatableBooleanSupplier implements Function0 {
    public final int kind;
    public final boolean value;

    public NegatableBooleanSupplier(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the negation of value, and any other kind returns value unchanged, each in
        // a new mutable state.
        switch (kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf(!value, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
