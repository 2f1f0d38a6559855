/*
 * A zero-argument supplier that calls one of four functions with a stored owner, chosen by caseId.
 * The four are a scroll check on a lazy list, a skip overlay reset, a casting-state lookup from a
 * Context, and leaving dynamic fullscreen.
 */
package ch.srf.android.player;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ConfigurableProviderLambda implements Function0 {
   public final Object owner;
   public final int caseId;

   public ConfigurableProviderLambda(Object owner, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int caseId = this.caseId;
      Object owner = this.owner;
      return switch (caseId) {
         case 0 -> ChaptersKt$DoNotHideControlsWhileScrolling$1$1.isScrollInProgress((LazyListState) owner);
         case 1 -> TapControlsKt$SkipOverlay$1$1.resetSkipOverlay((androidx.compose.runtime.c0_2) owner);
         case 2 -> RememberIsCastingKt.castingStateOf((Context) owner);
         // Every caseId from 3 upward, and any negative one, takes this branch, so owner must then
         // be a FullscreenState.Dynamic.
         default -> TopSheetMediaPlayerKt.exitFullscreen((FullscreenState.Dynamic) owner);
      };
   }
}
