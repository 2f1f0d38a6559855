/*
 * Wraps one captured ComposableSlot so it can be shown inside an animation scope. Kind 0 passes it
 * to the settings sheet accordion content, kind 1 to the player's top slot, kind 2 to the bottom
 * slot and any other kind to the center slot.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import functions.ComposableContentWithArg;
import functions.ComposableSlot;

public final class SheetContentRenderer implements ComposableContentWithArg {
    // selects which call invoke forwards to
    public final int kind;
    public final ComposableSlot content;

    /**
     * Unlike the sibling classes, this constructor takes the kind first, before the slot.
     */
    public SheetContentRenderer(int i, ComposableSlot composableSlot) {
        this.kind = i;
        this.content = composableSlot;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.kind;
        androidx.compose.animation.n_2 scope = (androidx.compose.animation.n_2) first;
        Composer composer = (Composer) second;
        int changed = ((Integer) third).intValue();
        ComposableSlot composableSlot = this.content;
        switch (i) {
            case 0:
                return PlaybackSettingsModalSheetKt.animatedAccordionContent(composableSlot, scope, composer, changed);
            case 1:
                return PlayerKt.invokeTopSlot(composableSlot, scope, composer, changed);
            case 2:
                return PlayerKt.invokeBottomSlot(composableSlot, scope, composer, changed);
            default:
                return PlayerKt.invokeCenterSlot(composableSlot, scope, composer, changed);
        }
    }
}
