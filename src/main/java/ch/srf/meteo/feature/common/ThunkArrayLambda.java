/*
 * Zero-argument function whose behaviour depends on variant. With 0 it runs the target Function0
 * and returns Unit; with any other value it returns an empty Object array sized to the target Flow
 * array.
 */
package ch.srf.meteo.feature.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class ThunkArrayLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ThunkArrayLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must match the cast its variant uses, or invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // One slot per combined flow
                return new Object[((Flow[]) this.target).length];
        }
    }
}
