/*
 * A callback that writes an incoming value into one stored state holder through one of six
 * helpers. These are an overlay tap, three cast player size or measurement updates, and two
 * visibility setters in the tap controls.
 */
package ch.srf.android.player;

import androidx.compose.runtime.d0_2;

import V.c_2;

import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function1 {
   public final d0_2 state;
   public final int caseId;

   public StateUpdateLambda(d0_2 state, int caseId) {
      this.caseId = caseId;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1) {
      int caseId = this.caseId;
      d0_2 state = this.state;
      return switch (caseId) {
         case 0 -> TapControlsKt$SkipOverlay$3$1.onOverlayTap(state, (D.b_2) p1);
         case 1 -> CastPlayerKt.updateCastSize(state, (V.l_2) p1);
         case 2 -> CastPlayerKt.updateCastMeasurement(state, (c_2) p1);
         case 3 -> CastPlayerKt.updateCastPlaceholderSize(state, (V.l_2) p1);
         // Cases 4 and 5 take a Boolean. The default branch covers every caseId from 5 up and all
         // negatives.
         case 4 -> TapControlsKt.setControlsVisible(state, (Boolean) p1);
         default -> TapControlsKt.setSkipOverlayVisible(state, (Boolean) p1);
      };
   }
}
