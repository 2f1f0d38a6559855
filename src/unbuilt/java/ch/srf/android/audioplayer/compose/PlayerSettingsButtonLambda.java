/*
 * Composable slot with two behaviours picked by kind. Kind 0 draws liveLabel from the stored
 * callback, modifier and enabled flag, while kind 1 hands everything, including the composer and
 * the integer argument, to callPlayerSettingsButton and returns its result.
 */
package ch.srf.android.audioplayer.compose;

import lang.Unit;

import functions.ComposableSlot;

import functions.ActionCallback;

import androidx.compose.ui.r_2;

import ch.srf.android.player.PlayerSettingsButtonKt;

public final class PlayerSettingsButtonLambda implements ComposableSlot {
    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean isEnabled;
    public final ActionCallback playerState;
    public final r_2 modifier;

    /**
     * The two constructors differ only in parameter order: callback first gives kind 1, boolean
     * first gives kind 0.
     */
    public PlayerSettingsButtonLambda(ActionCallback playerState, r_2 modifier, boolean isEnabled, int changedFlags, int defaultFlags) {
        kind = 1;
        this.playerState = playerState;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public PlayerSettingsButtonLambda(boolean isEnabled, r_2 modifier, ActionCallback playerState, int changedFlags, int defaultFlags) {
        kind = 0;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.playerState = playerState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2)o;
                ((Integer)o2).getClass();
                // Bit 0 is set on the stored flags before M; for example 0x4 becomes 0x5.
                int $changed = androidx.compose.runtime.c_2.M(changedFlags | 0x1);
                LiveLabelKt.liveLabel(playerState, modifier, isEnabled, composer, $changed, defaultFlags);
                return Unit.INSTANCE;
            default:
                // Here the raw changedFlags go through unchanged, and the integer argument is
                // forwarded instead of only being null-checked.
                return PlayerSettingsButtonKt.callPlayerSettingsButton(playerState, modifier, isEnabled, changedFlags, defaultFlags, (androidx.compose.runtime.k_2)o, (Integer)o2);
        }
    }
}
