/*
 * Holds one untyped value and, when called with a Composer and changed flags, passes it to one of
 * five composable sections chosen by caseId. The value's real type depends on caseId: chapter
 * settings, settings colors, an ArrayList of options, a close-button appearance, or a Modifier.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ComposeSectionLambda implements Function2 {
   /**
    * The value is cast to the chosen case's type only inside invoke, so a value that does not
    * match caseId fails there and not at construction.
    */
   public final Object value;
   public final int caseId;

   public ComposeSectionLambda(Object value, int caseId) {
      this.caseId = caseId;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      Object value = this.value;
      // p1=Composer, p2=Int changed
      return switch (caseId) {
         case 0 -> ChaptersKt.getChapterCount((ChapterSettings) value, (Composer) p1, (Integer) p2);
         case 1 -> PlaybackSettingsModalSheetKt.settingsSheetContent((PlayerSettingsColors) value, (Composer) p1, (Integer) p2);
         case 2 -> PlaybackSettingsModalSheetKt.settingsOptions((ArrayList) value, (Composer) p1, (Integer) p2);
         case 3 -> PlayerCloseButtonKt.closeButtonIcon((PlayerCloseButtonAppearance) value, (Composer) p1, (Integer) p2);
         // Any caseId other than 0 to 3 treats value as a Modifier.
         default -> PlayerSliderKt.sliderContent((Modifier) value, (Composer) p1, (Integer) p2);
      };
   }
}
