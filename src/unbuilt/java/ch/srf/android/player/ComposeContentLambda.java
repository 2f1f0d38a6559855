/*
 * Packs the arguments of six different composable calls into one class with shared generic slots,
 * then replays the matching call when given a Composer and changed flags. Each constructor fixes
 * caseId (0 to 5) and decides which typed value goes into subject, secondArg, thirdArg and
 * lastArg. It also decides whether number and mask hold a page, a count, a changed mask or a
 * defaults mask. invoke casts the slots back using the same layout for each case, so a constructor
 * and its switch branch must be changed together. Cases 0 to 2 return what their restart function
 * returns, and cases 3 to 5 call the composable directly and return Unit.
 */
package ch.srf.android.player;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import ch.srf.android.media.ImageResource;
import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.ui.gallery.ImageGalleryKt;
import ch.srf.meteo.feature.favorites.FavoritesKt;
import ch.srf.meteo.feature.localforecast.hours.HoursKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   /**
    * Only the constructors set this, always to a value from 0 to 5. invoke treats any value that
    * is not 0 to 4 as case 5.
    */
   public final int caseId;
   public final Modifier modifier;
   /**
    * Its meaning depends on caseId: the page in case 3, the item count in case 5, and the changed
    * mask in cases 0, 1, 2 and 4.
    */
   public final int number;
   /**
    * These generic slots get their runtime types from the constructor that set caseId. invoke
    * casts them back without checking.
    */
   public final Object subject;
   public final Object secondArg;
   public final Object thirdArg;
   public final boolean flag;
   public final Object lastArg;
   /**
    * Holds the changed mask in cases 3 and 5, and the defaults mask in cases 0, 1, 2 and 4.
    */
   public final int mask;

   public ComposeContentLambda(
      Modifier modifier,
      int page,
      ImageResource image,
      PagerState pagerState,
      Function0 action,
      boolean flag,
      Function1 listener,
      int changed) {
      // Gallery page layout. The page goes to number and changed goes to mask, the reverse of the
      // cases that also take a defaults mask.
      this.caseId = 3;
      this.modifier = modifier;
      this.number = page;
      this.subject = image;
      this.secondArg = pagerState;
      this.thirdArg = action;
      this.flag = flag;
      this.lastArg = listener;
      this.mask = changed;
   }

   public ComposeContentLambda(
      Modifier modifier,
      PillarboxPlayerState playerState,
      boolean flag,
      TrackingService trackingService,
      String text,
      Function0 action,
      int changed,
      int defaults) {
      // Top sheet media player. The text goes into thirdArg and the action into lastArg, which
      // matches the casts in case 2.
      this.caseId = 2;
      this.modifier = modifier;
      this.subject = playerState;
      this.flag = flag;
      this.secondArg = trackingService;
      this.thirdArg = text;
      this.lastArg = action;
      this.number = changed;
      this.mask = defaults;
   }

   public ComposeContentLambda(
      Modifier modifier,
      PlayerState playerState,
      BottomControlsTitleProperties titleProperties,
      FullscreenState fullscreenState,
      ChapterSettings chapterSettings,
      boolean flag,
      int changed,
      int defaults) {
      // Bottom controls. The changed and defaults masks fill number and mask, and
      // restartBottomControls receives them just before the Composer.
      this.caseId = 0;
      this.modifier = modifier;
      this.subject = playerState;
      this.secondArg = titleProperties;
      this.thirdArg = fullscreenState;
      this.lastArg = chapterSettings;
      this.flag = flag;
      this.number = changed;
      this.mask = defaults;
   }

   public ComposeContentLambda(PlayerState playerState, Modifier modifier, boolean flag, Function1 listener, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
      // Play/pause/skip. Here playerState comes before modifier, and invoke keeps that order when
      // calling restartPlayPauseSkip.
      this.caseId = 1;
      this.subject = playerState;
      this.modifier = modifier;
      this.flag = flag;
      this.secondArg = listener;
      this.thirdArg = firstAction;
      this.lastArg = secondAction;
      this.number = changed;
      this.mask = defaults;
   }

   public ComposeContentLambda(List items, int count, LazyListState listState, Modifier modifier, boolean flag, Integer selection, androidx.compose.runtime.internal.a_2 content, int changed) {
      // Hours legend. count goes to number, and the only mask, changed, is stored in mask.
      this.caseId = 5;
      this.subject = items;
      this.number = count;
      this.secondArg = listState;
      this.modifier = modifier;
      this.flag = flag;
      this.thirdArg = selection;
      this.lastArg = content;
      this.mask = changed;
   }

   public ComposeContentLambda(List items, String firstText, String secondText, Modifier modifier, boolean flag, Function0 action, int changed, int defaults) {
      // Favorites. The two strings take secondArg and thirdArg, and the changed and defaults masks
      // go to number and mask.
      this.caseId = 4;
      this.subject = items;
      this.secondArg = firstText;
      this.thirdArg = secondText;
      this.modifier = modifier;
      this.flag = flag;
      this.lastArg = action;
      this.number = changed;
      this.mask = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Each branch must mirror the constructor that set caseId. If they do not match, the error
      // shows up here as a ClassCastException when a slot is cast.
      switch (this.caseId) {
          case 0: {
              PlayerState playerState = (PlayerState) this.subject;
              BottomControlsTitleProperties titleProperties = (BottomControlsTitleProperties) this.secondArg;
              FullscreenState fullscreenState = (FullscreenState) this.thirdArg;
              ChapterSettings chapterSettings = (ChapterSettings) this.lastArg;
              Composer composer = (Composer) composerArg;
              int intValue = (Integer) changedArg;
              // Both stored ints are passed on together with the changed value supplied to this
              // call.
              return BottomControlsKt.restartBottomControls(this.modifier, playerState, titleProperties, fullscreenState, chapterSettings, this.flag, this.number, this.mask, composer, intValue);
          }
          case 1: {
              PlayerState playerState = (PlayerState) this.subject;
              Function1 listener = (Function1) this.secondArg;
              Function0 firstAction = (Function0) this.thirdArg;
              Function0 secondAction = (Function0) this.lastArg;
              Composer composer = (Composer) composerArg;
              int intValue = (Integer) changedArg;
              return PlayPauseSkipKt.restartPlayPauseSkip(playerState, this.modifier, this.flag, listener, firstAction, secondAction, this.number, this.mask, composer, intValue);
          }
          case 2: {
              PillarboxPlayerState playerState = (PillarboxPlayerState) this.subject;
              TrackingService trackingService = (TrackingService) this.secondArg;
              String text = (String) this.thirdArg;
              Function0 action = (Function0) this.lastArg;
              Composer composer = (Composer) composerArg;
              int intValue = (Integer) changedArg;
              return TopSheetMediaPlayerKt.restartTopSheetMediaPlayer(this.modifier, playerState, this.flag, trackingService, text, action, this.number, this.mask, composer, intValue);
          }
          case 3: {
              ImageResource image = (ImageResource) this.subject;
              PagerState pagerState = (PagerState) this.secondArg;
              Function0 action = (Function0) this.thirdArg;
              Function1 listener = (Function1) this.lastArg;
              Composer composer = (Composer) composerArg;
              // changedArg is not used here. Instead the stored mask, with bit 0 forced on by OR
              // 1, is passed through c_2.M. For example, a stored mask of 6 becomes 7 before that
              // call.
              int changed = c_2.M(this.mask | 1);
              ImageGalleryKt.GalleryPage(this.modifier, this.number, image, pagerState, action, this.flag, listener, composer, changed);
              return Unit.INSTANCE;
          }
          case 4: {
              List items = (List) this.subject;
              String firstText = (String) this.secondArg;
              String secondText = (String) this.thirdArg;
              Function0 action = (Function0) this.lastArg;
              Composer composer = (Composer) composerArg;
              // In this case the changed mask sits in number, not mask, so number | 1 is used, and
              // mask follows as the defaults argument.
              int changed = c_2.M(this.number | 1);
              FavoritesKt.FavoritesContent(items, firstText, secondText, this.modifier, this.flag, action, composer, changed, this.mask);
              return Unit.INSTANCE;
          }
          // Reached for caseId 5, the only value any constructor sets that the earlier branches do
          // not take.
          default: {
              List items = (List) this.subject;
              LazyListState listState = (LazyListState) this.secondArg;
              Integer selection = (Integer) this.thirdArg;
              androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.lastArg;
              Composer composer = (Composer) composerArg;
              // As in case 3, the incoming changedArg is ignored, and the stored mask with bit 0
              // set feeds c_2.M.
              int changed = c_2.M(this.mask | 1);
              HoursKt.LegendTitleAndHeaders(items, this.number, listState, this.modifier, this.flag, selection, content, composer, changed);
              return Unit.INSTANCE;
          }
      }
   }
}
