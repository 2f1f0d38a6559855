/*
 * Serves as a one-argument completion callback that calls onDismiss only when sheetState.d()
 * returns false. All three variants run identical code, so the variant given to the constructor
 * does not change behaviour.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import functions.ActionCallback;
import functions.ConnectionCallback;

import androidx.compose.material3.P2_2;

public final class SheetDismissHandler implements ConnectionCallback {
    // Selects the body of this shared lambda class.
    public final int variant;
    public final P2_2 sheetState;
    public final ActionCallback onDismiss;

    public SheetDismissHandler(P2_2 sheetState, ActionCallback onDismiss, int variant) {
        this.variant = variant;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The incoming Throwable does not affect the decision; a null value passes the
                // cast, but a non-Throwable object throws ClassCastException.
                Throwable it = (Throwable) obj;
                // When d() returns true, nothing is called and the callback just returns Unit.
                if (!this.sheetState.d()) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Throwable it2 = (Throwable) obj;
                if (!this.sheetState.d()) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                Throwable it3 = (Throwable) obj;
                if (!this.sheetState.d()) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
