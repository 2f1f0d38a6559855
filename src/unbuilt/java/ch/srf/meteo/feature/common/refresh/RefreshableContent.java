/*
 * Composable slot that, when invoked with a Composer, forwards the stored callback, content and
 * modifier to g_2.f together with a value computed from the constant 391.
 */
package ch.srf.meteo.feature.common.refresh;

import base.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.r_2;

import com.facebook.appevents.ml.g_2;

public final class RefreshableContent implements functions.ComposableSlot {
    public final r_2 modifier;
    public final functions.ActionCallback onRefresh;
    public final a_2 content;

    public RefreshableContent(int tag, functions.ActionCallback onRefresh, a_2 content, r_2 modifier) {
        this.modifier = modifier;
        this.onRefresh = onRefresh;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The Integer cast and getClass call on the second argument below throw if it is null or
        // not an Integer; otherwise its value is ignored.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        int changed = androidx.compose.runtime.c_2.M(391);
        g_2.f(changed, onRefresh, composer, content, modifier);
        return Unit.INSTANCE;
    }
}
