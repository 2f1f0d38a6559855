/*
 * Wraps a content function so it can be passed on as a callback that takes a Composer. Depending
 * on caseId, it calls either the control button restart or the player entry with that content.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentWrapperLambda implements Function2 {
   public final Function2 content;
   public final int caseId;

   public ContentWrapperLambda(int caseId, Function2 content) {
      this.caseId = caseId;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      Function2 content = this.content;
      Composer composer = (Composer) p1;
      int changed = (Integer) p2;
      return switch (caseId) {
         case 0 -> ControlButtonKt.restartControlButton(content, composer, changed);
         // Any caseId other than 0 reaches PlayerKt.idvPlayer with the wrapped content.
         default -> PlayerKt.idvPlayer(content, composer, changed);
      };
   }
}
