/*
 * A two-argument function object that later calls one of two composable restarts with a stored
 * player state and two integers, chosen by caseId. The Composer and changed-flags arguments arrive
 * untyped and are cast just before the call.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CenterTapControlsLambda implements Function2 {
   public final PlayerState state;
   public final int indexA;
   public final int indexB;
   public final int caseId;

   public CenterTapControlsLambda(PlayerState state, int indexA, int indexB, int caseId) {
      this.caseId = caseId;
      this.state = state;
      this.indexA = indexA;
      this.indexB = indexB;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      // p1=Composer, p2=Int changed
      Composer composer = (Composer) p1;
      int changed = (Integer) p2;
      // Case 0 goes to the center controls, and every other caseId, not only 1, goes to the tap
      // controls.
      return switch (caseId) {
         case 0 -> CenterControlsKt.restartCenterControls(this.state, this.indexA, this.indexB, composer, changed);
         default -> TapControlsKt.restartTapControls(this.state, this.indexA, this.indexB, composer, changed);
      };
   }
}
