/*
 * Runs ProgressKt.track again with the slider colors, color, progress and enabled values captured
 * at construction. invoke requires only that its second argument be an Integer and ignores its
 * value. It passes changedFlags with bit 1 set through c_2.M.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import androidx.compose.material3.l3_2;
import androidx.compose.runtime.Composer;

import lang.Unit;

import callbacks.ComposableSlot;

// Recomposition lambda that re-invokes the track composable with its captured arguments.
public final class ControlsStyledLambda implements ComposableSlot {
    public final l3_2 sliderColors;
    public final long color;
    public final float progress;
    public final boolean enabled;
    public final int changedFlags;

    public ControlsStyledLambda(l3_2 sliderColors, long color, float progress, boolean enabled, int changedFlags) {
        this.sliderColors = sliderColors;
        this.color = color;
        this.progress = progress;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With changedFlags 0 this passes 1 to c_2.M; with 6 it passes 7.
        int updatedFlags = androidx.compose.runtime.c_2.M(changedFlags | 1);
        ProgressKt.track(sliderColors, color, progress, enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
