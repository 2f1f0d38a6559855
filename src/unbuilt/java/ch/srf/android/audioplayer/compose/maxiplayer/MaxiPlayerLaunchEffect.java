/*
 * Acts as a no-argument action that starts the sheet coroutine on the stored scope. It registers a
 * SheetDismissHandler for sheetState and onDismiss on the launch result.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import androidx.compose.material3.P2_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

import functions.ActionCallback;

public final class MaxiPlayerLaunchEffect implements ActionCallback {

    public final CoroutineScope scope;
    public final P2_2 sheetState;
    public final ActionCallback onDismiss;

    public MaxiPlayerLaunchEffect(CoroutineScope coroutineScope, P2_2 sheetState, ActionCallback onDismiss) {
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Launches the sheet coroutine and notifies once it has completed.
        B_2.A(this.scope, null, null, new MaxiPlayerBottomSheetKt$MaxiPlayerBottomSheet$2$1$1$1(this.sheetState, null), 3).w(new SheetDismissHandler(this.sheetState, this.onDismiss, 0));
        // Returns Unit at once; onDismiss runs only later, from the handler, and only if
        // sheetState.d() is false at that time.
        return Unit.INSTANCE;
    }
}
