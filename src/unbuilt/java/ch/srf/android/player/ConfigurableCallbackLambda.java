/*
 * A one-argument callback that passes a stored owner object and the call's argument to one of six
 * handlers chosen by caseId. The owner may be a Window, a String, a preview player state or one of
 * several Compose types. It is cast only when invoked, so the code that builds the object must
 * pair caseId and owner correctly.
 */
package ch.srf.android.player;

import android.view.Window;

import androidx.compose.runtime.b0_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import ch.srf.android.player.preview.PreviewPlayerState;

import kotlin.jvm.functions.Function1;

public final class ConfigurableCallbackLambda implements Function1 {
   public final Object owner;
   public final int caseId;

   public ConfigurableCallbackLambda(Object owner, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object p1) {
      int caseId = this.caseId;
      Object owner = this.owner;
      // Cases 0 to 4 go to separate handlers in TapControls, ImmersivePlayerMode,
      // PlaybackSettingsModalSheet and PlayerSlider. Any other caseId, negatives included, calls
      // seekPreview.
      return switch (caseId) {
         case 0 -> TapControlsKt$SkipOverlay$3$1.onSkipTap((androidx.compose.runtime.c0_2) owner, (D.b_2) p1);
         case 1 -> ImmersivePlayerModeKt.observeLatestRef((Window) owner, (androidx.compose.runtime.F_2) p1);
         case 2 -> PlaybackSettingsModalSheetKt.replaceOptionTags((String) owner, (SemanticsPropertyReceiver) p1);
         case 3 -> PlayerSliderKt.placeThumb((androidx.compose.ui.layout.T_2) owner, (androidx.compose.ui.layout.S_2) p1);
         case 4 -> PlayerSliderKt.updateSliderWidth((b0_2) owner, (V.l_2) p1);
         default -> PlayerSliderKt.seekPreview((PreviewPlayerState) owner, (jb.a_2) p1);
      };
   }
}
