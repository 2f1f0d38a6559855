/*
 * Sends a Composer and changed-flags pair to one of thirty composable bodies, chosen by one
 * integer stored at construction. The targets live in singleton holders of the player package and
 * the teaser UI package. Apart from caseId, no state is held, so every call with the same caseId
 * reaches the same body.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import ch.srf.android.teaser.ui.ComposableSingletons$LargeArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$LargeMediaTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$MediumArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$MediumMediaTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$PlaceholderSmallArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$SmallMediaTeaserKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonLambda implements Function2 {
   /**
    * Selects the branch in invoke: 0 through 28 each name a target, and any other value, including
    * 29, lands on the default branch.
    */
   public final int caseId;

   public ComposableSingletonLambda(int caseId) {
      this.caseId = caseId;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      Composer composer = (Composer) p1;
      // changed is kept as a boxed Integer and passed on in that form to whichever target is
      // chosen.
      Integer changed = (Integer) p2;
      return switch (caseId) {
         case 0 -> ComposableSingletons$PlayerPictureInPictureButtonKt.lambda1(composer, changed);
         case 1 -> ComposableSingletons$PlayerShareButtonKt.lambda1(composer, changed);
         case 2 -> ComposableSingletons$VideoModalKt.lambda1(composer, changed);
         case 3 -> PlaybackSettingsModalSheetKt.sheetDragHandle(composer, changed);
         case 4 -> VideoModalKt.closeIcon(composer, changed);
         // From case 5 on, targets are in the teaser package. The lambda numbers inside each
         // holder are not in case order, so the case index is not the lambda number: case 6 calls
         // lambda4 and case 7 calls lambda1.
         case 5 -> ComposableSingletons$LargeArticleTeaserKt.lambda1(composer, changed);
         case 6 -> ComposableSingletons$LargeMediaTeaserKt.lambda4(composer, changed);
         case 7 -> ComposableSingletons$LargeMediaTeaserKt.lambda1(composer, changed);
         case 8 -> ComposableSingletons$LargeMediaTeaserKt.lambda3(composer, changed);
         case 9 -> ComposableSingletons$LargeMediaTeaserKt.lambda8(composer, changed);
         case 10 -> ComposableSingletons$LargeMediaTeaserKt.lambda7(composer, changed);
         case 11 -> ComposableSingletons$LargeMediaTeaserKt.lambda2(composer, changed);
         case 12 -> ComposableSingletons$LargeMediaTeaserKt.lambda11(composer, changed);
         case 13 -> ComposableSingletons$LargeMediaTeaserKt.lambda10(composer, changed);
         case 14 -> ComposableSingletons$MediumArticleTeaserKt.lambda2(composer, changed);
         case 15 -> ComposableSingletons$MediumMediaTeaserKt.lambda1(composer, changed);
         case 16 -> ComposableSingletons$MediumMediaTeaserKt.lambda6(composer, changed);
         case 17 -> ComposableSingletons$MediumMediaTeaserKt.lambda8(composer, changed);
         case 18 -> ComposableSingletons$MediumMediaTeaserKt.lambda11(composer, changed);
         case 19 -> ComposableSingletons$MediumMediaTeaserKt.lambda2(composer, changed);
         case 20 -> ComposableSingletons$MediumMediaTeaserKt.lambda12(composer, changed);
         case 21 -> ComposableSingletons$MediumMediaTeaserKt.lambda9(composer, changed);
         case 22 -> ComposableSingletons$MediumMediaTeaserKt.lambda5(composer, changed);
         case 23 -> ComposableSingletons$PlaceholderSmallArticleTeaserKt.lambda1(composer, changed);
         case 24 -> ComposableSingletons$PlaceholderSmallArticleTeaserKt.lambda2(composer, changed);
         case 25 -> ComposableSingletons$SmallMediaTeaserKt.lambda6(composer, changed);
         case 26 -> ComposableSingletons$SmallMediaTeaserKt.lambda11(composer, changed);
         case 27 -> ComposableSingletons$SmallMediaTeaserKt.lambda2(composer, changed);
         case 28 -> ComposableSingletons$SmallMediaTeaserKt.lambda10(composer, changed);
         // Any caseId outside 0 to 28 calls SmallMediaTeaser lambda8. A wrong index therefore
         // renders this body and does not fail.
         default -> ComposableSingletons$SmallMediaTeaserKt.lambda8(composer, changed);
      };
   }
}
