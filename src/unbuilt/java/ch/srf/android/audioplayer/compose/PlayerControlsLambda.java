/*
 * Single no-argument callback covering several player commands chosen by kind. Each call issues
 * one command on the stored player and returns Unit, except kind 6, which returns whatever
 * isAtLiveEdgeState yields for the player.
 */
package ch.srf.android.audioplayer.compose;

import lang.Unit;

import ch.srf.android.player.ext.IsAtLiveEdgeAsStateKt;

import media.Player;

public final class PlayerControlsLambda implements functions.ActionCallback {
    public final int kind;
    public final Player player;

    /**
     * Several kinds share a behaviour: 2 and 7 pause, 3 and 8 play, and 5 plus every unlisted
     * value skip to next.
     */
    public PlayerControlsLambda(Player player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.player.clearMediaItems();
                return Unit.INSTANCE;
            case 1:
                this.player.seekBack();
                return Unit.INSTANCE;
            case 2:
                this.player.pause();
                return Unit.INSTANCE;
            case 3:
                // Playback state 4: restart from the default position before playing.
                if (this.player.getPlaybackState() == 4) {
                    this.player.seekToDefaultPosition();
                    this.player.play();
                } else {
                    this.player.play();
                }
                return Unit.INSTANCE;
            case 4:
                this.player.seekForward();
                return Unit.INSTANCE;
            case 5:
                this.player.skipToNext();
                return Unit.INSTANCE;
            case 6:
                // Only case whose result is not Unit.
                return IsAtLiveEdgeAsStateKt.isAtLiveEdgeState(this.player);
            case 7:
                this.player.pause();
                return Unit.INSTANCE;
            case 8:
                // Same as kind 3: in playback state 4 the player is moved to its default position
                // first, otherwise play is called directly.
                if (this.player.getPlaybackState() == 4) {
                    this.player.seekToDefaultPosition();
                    this.player.play();
                } else {
                    this.player.play();
                }
                return Unit.INSTANCE;
            default:
                this.player.skipToNext();
                return Unit.INSTANCE;
        }
    }
}
