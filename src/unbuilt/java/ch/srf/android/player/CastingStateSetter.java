/*
 * Holds a state object and hands each casting-state integer, with that object, to
 * RememberIsCastingKt$rememberIsCasting$1$1.updateCastingState.
 */
package ch.srf.android.player;

import androidx.compose.runtime.d0_2;

public final class CastingStateSetter {
   public final d0_2 state;

   public CastingStateSetter(d0_2 state) {
      this.state = state;
   }

   public final void setCasting(int castState) {
      RememberIsCastingKt$rememberIsCasting$1$1.updateCastingState(this.state, castState);
   }
}
