/*
 * Replays either the loading indicator or the small article teaser placeholder with a stored
 * modifier and two integers, once given a Composer and changed flags. caseId 0 selects the loading
 * indicator and every other value selects the placeholder teaser.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.android.teaser.ui.PlaceholderSmallArticleTeaserKt;

import kotlin.jvm.functions.Function2;

public final class PlaceholderLoadingLambda implements Function2 {
   public final Modifier modifier;
   public final int indexA;
   public final int indexB;
   public final int caseId;

   public PlaceholderLoadingLambda(Modifier modifier, int indexA, int indexB, int caseId) {
      this.caseId = caseId;
      this.modifier = modifier;
      this.indexA = indexA;
      this.indexB = indexB;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      // p1=Composer, p2=Int changed
      Composer composer = (Composer) p1;
      // Because of the unboxing here, a null changed value throws a NullPointerException before
      // either target is called.
      int changed = (Integer) p2;
      return switch (caseId) {
         case 0 -> LoadingIndicatorKt.invokeLoadingIndicator(this.modifier, this.indexA, this.indexB, composer, changed);
         default -> PlaceholderSmallArticleTeaserKt.renderPlaceholderSmallArticleTeaser(this.modifier, this.indexA, this.indexB, composer, changed);
      };
   }
}
