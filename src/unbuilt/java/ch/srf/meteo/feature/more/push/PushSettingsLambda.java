/*
 * Composable slot that re-invokes PushComposables.PushSetting with the action, modifier, alpha,
 * inner composable and flags captured at construction.
 */
package ch.srf.meteo.feature.more.push;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import functions.ActionCallback;
import functions.ComposableSlot;
import lang.Unit;

public final class PushSettingsLambda implements ComposableSlot {
    public final float alpha;
    public final androidx.compose.runtime.internal.a_2 composable;
    public final ActionCallback content;
    public final int flags;
    public final Modifier modifier;
    public final int changed;

    public PushSettingsLambda(ActionCallback actionCallback, Modifier modifier, float alpha, androidx.compose.runtime.internal.a_2 composable, int changed, int flags) {
        this.content = actionCallback;
        this.modifier = modifier;
        this.alpha = alpha;
        this.composable = composable;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        // The low bit of changed is forced on before it goes to c_2.M, so 6 becomes 7 and 7 stays
        // 7. flags pass through untouched, and the second slot argument is not read.
        PushComposables.PushSetting(this.content, this.modifier, this.alpha, this.composable, (Composer) obj, androidx.compose.runtime.c_2.M(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
