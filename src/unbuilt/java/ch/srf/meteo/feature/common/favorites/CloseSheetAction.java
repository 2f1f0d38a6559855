/*
 * Callback that, on each invoke, builds a block holding the sheet state and the dismiss callback,
 * hands it with the stored coroutine scope to B_2.A, then returns Unit.
 */
package ch.srf.meteo.feature.common.favorites;

import kotlin.Unit;

import functions.ActionCallback;

import androidx.compose.material3.P2_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class CloseSheetAction implements ActionCallback {
    public final CoroutineScope scope;
    public final P2_2 sheetState;
    public final ActionCallback onDismiss;

    public CloseSheetAction(CoroutineScope scope, P2_2 sheetState, ActionCallback onDismiss) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // A fresh block is built on every call, so two quick invokes pass two separate blocks to
        // B_2.A.
        AddedFavoriteBottomSheetKt$AddedFavoriteBottomSheet$closeSheet$1$1$1 closeBlock = new AddedFavoriteBottomSheetKt$AddedFavoriteBottomSheet$closeSheet$1$1$1(this.sheetState, this.onDismiss, null);
        B_2.A(this.scope, null, null, closeBlock, 3);
        return Unit.INSTANCE;
    }
}
