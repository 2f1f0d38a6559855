package ch.srf.meteo.feature.favorites;

import functions.ActionCallback;
import functions.ValueCallback;
import lang.Unit;

/**
 * Sends a fixed value to the callback, chosen by $kind; the value's type changes with the kind, so
 * the callback must accept it.
 */
public final class FavoriteClickAction implements ActionCallback {
    public final int $kind;
    public final ValueCallback $onChange;

    public FavoriteClickAction(int kind, ValueCallback onChange) {
        this.$kind = kind;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            // Kinds 0 and 1 both report DragState.Stopped.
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
            // Every kind above 2 sends true.
            default:
                Boolean enabled = true;
                this.$onChange.invoke(enabled);
                return Unit.INSTANCE;
        }
    }
}
