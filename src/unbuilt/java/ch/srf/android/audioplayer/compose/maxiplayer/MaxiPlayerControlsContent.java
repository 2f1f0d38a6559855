/*
 * Renders either the player content or its subtitle for an AudioPlayerUiState through the
 * two-argument slot interface. Variant 0 calls PlayerContent, and any other value calls subTitle.
 * Both pass the stored modifier and a changed value derived from flags.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.PlayerTextsKt;

import playerui.PlayerUiKt;

public final class MaxiPlayerControlsContent implements ComposableSlot {
    // Selects which composable this shared lambda class renders.
    public final int variant;
    public final AudioPlayerUiState controls;
    public final r_2 modifier;
    /**
     * Both branches OR flags with 1 before passing it to c_2.M; flags 6 becomes 7, while 7 stays
     * 7.
     */
    public final int flags;

    public MaxiPlayerControlsContent(AudioPlayerUiState audioPlayerUiState, r_2 modifier, int flags, int variant) {
        this.variant = variant;
        this.controls = audioPlayerUiState;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The int argument is unboxed and dropped, so only the stored flags affect the
                // call.
                PlayerUiKt.PlayerContent(this.controls, this.modifier, composer, androidx.compose.runtime.c_2.M(this.flags | 1));
                return Unit.INSTANCE;
            // Reached for every variant other than 0.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerTextsKt.subTitle(this.controls, this.modifier, composer2, androidx.compose.runtime.c_2.M(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
