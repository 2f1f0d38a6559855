/*
 * A callback bound to a PlayerState that applies one incoming value: a tap event for the skip
 * overlay, a new playback speed, or a dialog type chosen in the top controls.
 */
package ch.srf.android.player;

import ch.alririo.androidx.mediarouter.compose.DialogType;

import kotlin.jvm.functions.Function1;

public final class PlayerActionLambda implements Function1 {
   public final PlayerState state;
   public final int caseId;

   public PlayerActionLambda(PlayerState state, int caseId) {
      this.caseId = caseId;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1) {
      int caseId = this.caseId;
      PlayerState state = this.state;
      return switch (caseId) {
         case 0 -> TapControlsKt$SkipOverlay$3$1.onPlayerTap(state, (D.b_2) p1);
         case 1 -> BottomControlsKt.applyPlaybackSpeed(state, (Float) p1);
         // Any caseId other than 0 or 1 expects a DialogType argument.
         default -> TopControlsKt.onDialogTypeSelected(state, (DialogType) p1);
      };
   }
}
