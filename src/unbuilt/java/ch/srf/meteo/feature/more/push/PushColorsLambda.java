/*
 * Composable slot that draws PushComposables.WarningIcon with the start color, end color and
 * modifier it captured.
 */
package ch.srf.meteo.feature.more.push;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.ComposableSlot;
import lang.Unit;

public final class PushColorsLambda implements ComposableSlot {
    public final long endColor;
    public final Modifier modifier;
    public final long startColor;

    public PushColorsLambda(long startColor, long endColor, Modifier modifier, int changed) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer and the second is not read. The constructor's
        // changed value is not passed on; a fixed 1 goes through c_2.M instead.
        PushComposables.WarningIcon(this.startColor, this.endColor, this.modifier, (Composer) obj, androidx.compose.runtime.c_2.M(1));
        return Unit.INSTANCE;
    }
}
