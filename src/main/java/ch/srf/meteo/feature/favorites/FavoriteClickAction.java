/*
 * A no-argument callback whose invoke chooses a value by the stored kind code, passes it to the
 * stored one-argument callback, and then returns Unit.
 */
package ch.srf.meteo.feature.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FavoriteClickAction implements Function0 {
    public final int $kind;
    public final Function1 $onChange;

    public FavoriteClickAction(int kind, Function1 onChange) {
        this.$kind = kind;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both send DragState.Stopped and kind 2 sends the boxed integer 0. Every
        // other code, negative ones included, sends Boolean true.
        switch (this.$kind) {
            case 0:
                this.$onChange.invoke(DragState.Stopped);
                return Unit.INSTANCE;
            case 1:
                this.$onChange.invoke(DragState.Stopped);
                return Unit.INSTANCE;
            case 2:
                Integer zero = 0;
                this.$onChange.invoke(zero);
                return Unit.INSTANCE;
            default:
                Boolean enabled = true;
                this.$onChange.invoke(enabled);
                return Unit.INSTANCE;
        }
    }
}
