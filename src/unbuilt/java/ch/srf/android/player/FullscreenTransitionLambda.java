/*
 * Runs one of two fullscreen-aware playback actions of the top sheet media player with the same
 * three stored values. The constructor used decides which action runs: both constructors take the
 * same three types, told apart only by parameter order.
 */
package ch.srf.android.player;

import androidx.compose.runtime.d0_2;

import kotlin.jvm.functions.Function0;

public final class FullscreenTransitionLambda implements Function0 {
   public final FullscreenState.Dynamic fullscreen;
   public final PillarboxPlayerState player;
   public final d0_2 state;
   public final int caseId;

   /**
    * The order fullscreen, player, state selects case 0, which resumes playback if not fullscreen.
    */
   public FullscreenTransitionLambda(FullscreenState.Dynamic fullscreen, PillarboxPlayerState player, d0_2 state) {
      this.caseId = 0;
      this.fullscreen = fullscreen;
      this.player = player;
      this.state = state;
   }

   /**
    * The order player, fullscreen, state selects case 1. Swapping the first two arguments at a
    * call site therefore switches the action.
    */
   public FullscreenTransitionLambda(PillarboxPlayerState player, FullscreenState.Dynamic fullscreen, d0_2 state) {
      this.caseId = 1;
      this.player = player;
      this.fullscreen = fullscreen;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      return switch (this.caseId) {
         case 0 -> TopSheetMediaPlayerKt.resumePlaybackIfNotFullscreen(this.fullscreen, this.player, this.state);
         default -> TopSheetMediaPlayerKt.syncPlayingAndPauseIfNotFullscreen(this.fullscreen, this.player, this.state);
      };
   }
}
