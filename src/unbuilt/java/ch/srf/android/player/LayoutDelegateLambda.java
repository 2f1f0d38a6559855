/*
 * Adapts a wrapped one-argument function so that layout-position or float-value events for the
 * cast player, playback speed, player and slider go through helpers that receive both the function
 * and the event.
 */
package ch.srf.android.player;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class LayoutDelegateLambda implements Function1 {
   public final Function1 delegate;
   public final int caseId;

   public LayoutDelegateLambda(int caseId, Function1 delegate) {
      this.caseId = caseId;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(Object value) {
      int caseId = this.caseId;
      Function1 delegate = this.delegate;
      // Cases 0 and 2 expect LayoutCoordinates, while case 1 and any other value expect a Float.
      // Passing the wrong kind fails at the cast.
      return switch (caseId) {
         case 0 -> CastPlayerKt.onCastPlayerPositioned(delegate, (LayoutCoordinates) value);
         case 1 -> PlaybackSettingsModalSheetKt.onPlaybackSpeedChanged(delegate, (Float) value);
         case 2 -> PlayerKt.onPlayerPositioned(delegate, (LayoutCoordinates) value);
         default -> PlayerSliderKt.onSliderValueChanged(delegate, (Float) value);
      };
   }
}
