/*
 * Hands a captured d0_2 state, stored as positionInSeconds, to one of two live indicator
 * composables in PlayerSliderKt. Kind 0 gives the preview column and any other kind the preview
 * live indicator content.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d0_2;

import functions.ComposableSlot;

public final class SliderRenderer implements ComposableSlot {
    // selects which call invoke forwards to
    public final int kind;
    public final d0_2 positionInSeconds;

    public SliderRenderer(d0_2 state, int i) {
        this.kind = i;
        this.positionInSeconds = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        Composer composer = (Composer) first;
        // Both casts run before the switch. changed is unboxed, so a null second argument throws
        // NullPointerException.
        int changed = ((Integer) second).intValue();
        d0_2 state = this.positionInSeconds;
        switch (i) {
            case 0:
                return PlayerSliderKt.liveIndicatorPreviewColumn(state, composer, changed);
            default:
                return PlayerSliderKt.previewLiveIndicatorContent(state, composer, changed);
        }
    }
}
