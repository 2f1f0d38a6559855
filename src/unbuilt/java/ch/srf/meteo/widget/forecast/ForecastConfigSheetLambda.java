/*
 * Packages the arguments of the forecast widget configuration bottom sheet as an object whose
 * invoke takes a Composer and an Integer. With switchId 1, invoke builds the sheet itself by
 * calling C1_2.a with onDismiss, sheetState, a shape, a color read from the composer and a content
 * block over widgets, onSelect and onConfirm. With any other switchId, it calls
 * ForecastWidgetUi.ForecastWidgetConfigBottomSheet again with every stored field.
 */
package ch.srf.meteo.widget.forecast;

import La.s_2;

import Ya.l_2;
import Ya.p_2;

import androidx.compose.material3.C1_2;
import androidx.compose.material3.P2_2;
import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o_2;

import ch.srf.android.audioplayer.compose.ComposeLambda;
import ch.srf.meteo.feature.more.ComposableLambdaDispatcher;

import java.util.List;

public final class ForecastConfigSheetLambda implements p_2 {
    public final int switchId;
    public final List widgets;
    public final P2_2 sheetState;
    public final Ya.a_2 onDismiss;
    public final l_2 onSelect;
    public final Ya.a_2 onConfirm;

    /**
     * switchId comes from the last int argument, and the same five values are stored whichever
     * branch runs later.
     */
    public ForecastConfigSheetLambda(List list, P2_2 sheetState, Ya.a_2 actionCallback, l_2 connectionCallback, Ya.a_2 actionCallback2, int i, int i2) {
        this.switchId = i2;
        this.widgets = list;
        this.sheetState = sheetState;
        this.onDismiss = actionCallback;
        this.onSelect = connectionCallback;
        this.onConfirm = actionCallback2;
    }

    /**
     * Fixes switchId to 1, so invoke builds the sheet directly. The dismiss callback comes first
     * and the list third here, unlike in the other constructor.
     */
    public ForecastConfigSheetLambda(Ya.a_2 actionCallback, P2_2 sheetState, List list, l_2 connectionCallback, Ya.a_2 actionCallback2) {
        this.switchId = 1;
        this.onDismiss = actionCallback;
        this.sheetState = sheetState;
        this.widgets = list;
        this.onSelect = connectionCallback;
        this.onConfirm = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                ((Integer) obj2).getClass();
                ForecastWidgetUi.ForecastWidgetConfigBottomSheet(this.widgets, this.sheetState, this.onDismiss, this.onSelect, this.onConfirm, (Composer) obj, androidx.compose.runtime.c_2.M(1 | 1));
                break;
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Example: an Integer of 2 gives changed false and flags 0, while 3 gives changed
                // true and flags 1. When K returns false, control goes to N and nothing is built.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                o_2 composerImpl = (o_2) composer;
                if (composerImpl.K(flags, changed)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.widget.forecast.ForecastWidgetConfigBottomSheet.<anonymous> (ForecastWidgetConfigBottomSheet.kt:56)");
                    }
                    u.e_2 shape = u.f_2.b(8);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
                    }
                    // The scheme comes from the composer's lookup of Z_2.a, and only its field a
                    // is used, as the color argument of C1_2.a.
                    X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                    long color = colorScheme.a;
                    ComposableLambdaDispatcher dispatcher = new ComposableLambdaDispatcher(22);
                    // Only widgets, onSelect and onConfirm reach ComposeLambda. onDismiss and
                    // sheetState go straight to C1_2.a.
                    androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.e(455764777, new ComposeLambda(this.widgets, this.onSelect, this.onConfirm, 4), composerImpl);
                    C1_2.a(this.onDismiss, null, this.sheetState, 0.0f, false, shape, color, 0L, 0.0f, 0L, ForecastWidgetUi.placeholderContent, dispatcher, null, content, composerImpl, 0, 3078, 5018);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return s_2.a;
            }
            default:
                ((Integer) obj2).getClass();
                ForecastWidgetUi.ForecastWidgetConfigBottomSheet(this.widgets, this.sheetState, this.onDismiss, this.onSelect, this.onConfirm, (Composer) obj, androidx.compose.runtime.c_2.M(1 | 1));
                break;
        }
        return s_2.a;
    }
}
