/*
 * Adapts two composable functions to a three-argument content callback, carrying a long time and
 * one payload object captured at construction. For both kinds, invoke reads the composer and
 * changed flags from its second and third arguments.
 */
package ch.srf.android.player;

import ch.srf.android.util.DebounceClickableKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ActionCallback;
import functions.ComposableContentWithArg;

import unit.ContentScope;

public final class ComposableBinder implements ComposableContentWithArg {
    // selects which call invoke forwards to
    public final int kind;
    public final long timeMillis;
    /**
     * This is a Modifier for kind 0 and an ActionCallback for any other kind. The first invoke
     * argument changes role too: a ContentScope for kind 0 and a Modifier otherwise.
     */
    public final Object payload;

    public ComposableBinder(long time, Object payload, int i) {
        this.kind = i;
        this.timeMillis = time;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.kind;
        Composer composer = (Composer) second;
        int changed = ((Integer) third).intValue();
        Object payloadValue = this.payload;
        long time = this.timeMillis;
        switch (i) {
            case 0:
                return PlayerSliderKt.sliderLabelContent(time, (Modifier) payloadValue, (ContentScope) first, composer, changed);
            default:
                return DebounceClickableKt.debouncedClickableComposed(time, (ActionCallback) payloadValue, (Modifier) first, composer, changed);
        }
    }
}
