/*
 * Passes one captured PillarboxPlayerState through a three-argument composable content call. Kind
 * 0 goes to animated progress and any other kind to the player surface.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import functions.ComposableContentWithArg;

public final class PlayerStateRenderer implements ComposableContentWithArg {
    // selects which call invoke forwards to
    public final int kind;
    public final PillarboxPlayerState playerState;

    public PlayerStateRenderer(PillarboxPlayerState pillarboxPlayerState, int i) {
        this.kind = i;
        this.playerState = pillarboxPlayerState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // The first argument is a scope from androidx.compose.animation for kind 0 but
                // from androidx.compose.foundation.layout otherwise. Both classes are named n_2,
                // so only the package decides which cast applies.
                return PlayerKt.animatedPlayerProgress(this.playerState, (androidx.compose.animation.n_2) first, (Composer) second, ((Integer) third).intValue());
            default:
                return PlayerKt.composePlayerSurface(this.playerState, (androidx.compose.foundation.layout.n_2) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}
