/*
 * Adapts five button-like composables to a two-argument composable slot, each called with a
 * callback, a modifier and the stored changed and defaults values. Kinds 0 and 1 and the default
 * return their target's result. Kinds 2 and 3 call map buttons and return Unit themselves.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import ch.srf.android.push.ui.PushNotActiveBannerKt;
import ch.srf.meteo.feature.common.map.MapComposablesKt;

import functions.ActionCallback;
import functions.ComposableSlot;

import lang.Unit;

public final class PlayerButtonRenderer implements ComposableSlot {
    // selects which call invoke forwards to
    public final int kind;
    public final Modifier modifier;
    public final ActionCallback callback;
    public final int changed;
    public final int defaults;

    /**
     * This shorter constructor always sets kind 4, which reaches the default branch and so calls
     * bannerComposable.
     */
    public PlayerButtonRenderer(int changed, int defaults, ActionCallback callback, Modifier modifier) {
        this.kind = 4;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public PlayerButtonRenderer(ActionCallback actionCallback, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.callback = actionCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return PlayerPictureInPictureButtonKt.callPlayerPictureInPictureButton(this.callback, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) changedArg).intValue());
            case 1:
                return PlayerShareButtonKt.callPlayerShareButton(this.callback, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) changedArg).intValue());
            // changedArg is unboxed and its value discarded, which still throws if it is not a
            // non-null Integer. The changed value passed on is the stored one with its lowest bit
            // set, so 6 becomes 7 and 7 stays 7.
            case 2:
                ((Integer) changedArg).intValue();
                MapComposablesKt.mapOverlayButton(this.callback, this.modifier, (Composer) composer, c_2.M(1 | this.changed), this.defaults);
                return unit;
            case 3:
                ((Integer) changedArg).intValue();
                MapComposablesKt.mapButton(this.callback, this.modifier, (Composer) composer, c_2.M(1 | this.changed), this.defaults);
                return unit;
            default:
                return PushNotActiveBannerKt.bannerComposable(this.callback, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) changedArg).intValue());
        }
    }
}
