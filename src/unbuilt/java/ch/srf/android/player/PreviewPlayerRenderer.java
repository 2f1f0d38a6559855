/*
 * Feeds a captured PreviewPlayerState to one of two slider tooltip composables: kind 0 to the
 * tooltip content, any other kind to the preview body.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import ch.srf.android.player.preview.PreviewPlayerState;

import functions.ComposableSlot;

public final class PreviewPlayerRenderer implements ComposableSlot {
    // selects which call invoke forwards to
    public final int kind;
    public final PreviewPlayerState previewPlayer;

    public PreviewPlayerRenderer(PreviewPlayerState previewPlayerState, int i) {
        this.kind = i;
        this.previewPlayer = previewPlayerState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Composer and changed are cast before the switch, so an argument of the wrong type fails
        // before either target is chosen.
        int i = this.kind;
        Composer composer = (Composer) first;
        int changed = ((Integer) second).intValue();
        PreviewPlayerState previewPlayerState = this.previewPlayer;
        switch (i) {
            case 0:
                return PlayerSliderKt.videoSliderTooltipContent(previewPlayerState, composer, changed);
            default:
                return PlayerSliderKt.videoSliderTooltipPreviewBody(previewPlayerState, composer, changed);
        }
    }
}
