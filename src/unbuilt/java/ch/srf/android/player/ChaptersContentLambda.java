/*
 * Stores a modifier, chapter settings, player state, list scroll state and two integers so that
 * one of three ChaptersKt functions can be called later with a Composer and changed flags. caseId
 * is fixed at construction and picks the function. Each target receives the stored values in the
 * same order.
 */
package ch.srf.android.player;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ChaptersContentLambda implements Function2 {
   public final Modifier modifier;
   public final ChapterSettings settings;
   public final PlayerState playerState;
   public final LazyListState lazyListState;
   public final int changedA;
   public final int changedB;
   public final int caseId;

   public ChaptersContentLambda(Modifier modifier, ChapterSettings settings, PlayerState playerState, LazyListState lazyListState, int changedA, int changedB, int caseId) {
      this.caseId = caseId;
      this.modifier = modifier;
      this.settings = settings;
      this.playerState = playerState;
      this.lazyListState = lazyListState;
      this.changedA = changedA;
      this.changedB = changedB;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseId = this.caseId;
      // Cases 0 and 1 name their targets, and any other caseId, negatives included, reaches
      // callChapters. p1 and p2 are cast inline, so an argument of the wrong type fails with a
      // ClassCastException only when invoked.
      return switch (caseId) {
         case 0 -> ChaptersKt.getChapterStartTimes(modifier, settings, playerState, lazyListState, changedA, changedB, (Composer) p1, (Integer) p2);
         case 1 -> ChaptersKt.restartChapterList(modifier, settings, playerState, lazyListState, changedA, changedB, (Composer) p1, (Integer) p2);
         default -> ChaptersKt.callChapters(modifier, settings, playerState, lazyListState, changedA, changedB, (Composer) p1, (Integer) p2);
      };
   }
}
