/*
 * Three-argument slot content that pairs a stored owner with the slot's scope value, Composer and
 * changed flags. It draws either the center controls or the slider track or thumb.
 */
package ch.srf.android.player;

import androidx.compose.material3.l3_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ControlsContentLambda implements Function3 {
   /**
    * A PlayerState for cases 0 and 1. For any other case it is cast to the interaction-package
    * type that sliderThumb takes.
    */
   public final Object owner;
   public final int caseId;

   public ControlsContentLambda(Object owner, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int caseId = this.caseId;
      Object owner = this.owner;
      // p2 is the Composer, p3 the changed flags
      return switch (caseId) {
         case 0 -> CenterControlsKt.centerControlsContent((PlayerState) owner, (androidx.compose.foundation.layout.p_2) p1, (Composer) p2, (Integer) p3);
         case 1 -> PlayerSliderKt.sliderTrack((PlayerState) owner, (l3_2) p1, (Composer) p2, (Integer) p3);
         default -> PlayerSliderKt.sliderThumb((androidx.compose.foundation.interaction.l_2) owner, (l3_2) p1, (Composer) p2, (Integer) p3);
      };
   }
}
