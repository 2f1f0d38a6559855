/*
 * A callback that, on each invoke, builds a WarningIconKt$WarningIcon$closeBottomSheet$1$1$1 from
 * the stored sheet state and visibility state. It hands that object, with the stored scope, to
 * B_2.A and then returns Unit.
 */
package ch.srf.meteo.feature.common.warning;

import lang.Unit;

import androidx.compose.material3.P2_2;
import androidx.compose.runtime.d0_2;

import functions.ActionCallback;
import kotlinx.coroutines.B_2;
import kotlinx.coroutines.z_2;

public final class WarningIconCloseAction implements ActionCallback {

    public final z_2 $scope;
    public final P2_2 $sheetState;
    public final d0_2 $visibilityState$delegate;

    public WarningIconCloseAction(z_2 scope, P2_2 sheetState, d0_2 visibilityState) {
        this.$scope = scope;
        this.$sheetState = sheetState;
        this.$visibilityState$delegate = visibilityState;
    }

    @Override
    public final Object invoke() {
        // A fresh instance is made on every call, with a null third argument, so repeated
        // invocations never share one object.
        WarningIconKt$WarningIcon$closeBottomSheet$1$1$1 closeBottomSheet =
            new WarningIconKt$WarningIcon$closeBottomSheet$1$1$1(
                this.$sheetState,
                this.$visibilityState$delegate,
                null);
        // Launches the sheet-closing coroutine in the given scope
        B_2.A(this.$scope, null, null, closeBottomSheet, 3);
        return Unit.INSTANCE;
    }
}
