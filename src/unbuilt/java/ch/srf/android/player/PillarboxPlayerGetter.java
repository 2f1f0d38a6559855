/*
 * A supplier bound to one PillarboxPlayerState that either reads a value from it or triggers an
 * action on it, depending on caseId. Cases 1 to 10 are static reads on PillarboxPlayerState, and
 * cases 11 to 14 are control actions in PlayerKt. Case 0, case 15 and every other value go to the
 * chapters-and-cast player code.
 */
package ch.srf.android.player;

import kotlin.jvm.functions.Function0;

public final class PillarboxPlayerGetter implements Function0 {
   public final PillarboxPlayerState player;
   public final int caseId;

   public PillarboxPlayerGetter(PillarboxPlayerState player, int caseId) {
      this.caseId = caseId;
      this.player = player;
   }

   @Override
   public final Object invoke() {
      int caseId = this.caseId;
      PillarboxPlayerState player = this.player;
      return switch (caseId) {
         // Case 0 reads bottom-control visibility through the chapters-and-cast player's function,
         // while case 5 reads it directly from PillarboxPlayerState.
         case 0 -> PlayerWithChaptersAndCastSupportKt$PlayerWithChaptersAndCastSupport$1$1.getAreBottomControlsVisible(player);
         case 1 -> PillarboxPlayerState.isPlaying(player);
         case 2 -> PillarboxPlayerState.getAreCenterControlsVisible(player);
         case 3 -> PillarboxPlayerState.getAreTopControlsVisible(player);
         case 4 -> PillarboxPlayerState.getControlVisibility(player);
         case 5 -> PillarboxPlayerState.getAreBottomControlsVisible(player);
         case 6 -> PillarboxPlayerState.isBuffering(player);
         case 7 -> PillarboxPlayerState.isShowingLiveText(player);
         case 8 -> PillarboxPlayerState.getCurrentPosition(player);
         case 9 -> PillarboxPlayerState.getDuration(player);
         case 10 -> PillarboxPlayerState.getPlaybackSpeed(player);
         case 11 -> PlayerKt.showControls(player);
         case 12 -> PlayerKt.hideControls(player);
         case 13 -> PlayerKt.togglePlayback(player);
         case 14 -> PlayerKt.toggleControls(player);
         case 15 -> PlayerWithChaptersAndCastSupportKt.showChapters(player);
         // Every caseId above 15, and any negative one, hides the chapters, so an out-of-range
         // index performs an action and does not fail.
         default -> PlayerWithChaptersAndCastSupportKt.hideChapters(player);
      };
   }
}
