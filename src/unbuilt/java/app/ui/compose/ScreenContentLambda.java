/*
 * Slot that, by kind, dispatches to one of 25 calls, each given the composer and an argument built
 * from the stored modifier. Most kinds pass c_2.M(1) as the trailing argument, while kinds 10 and
 * 17 pass c_2.M(7). Kind 5 forwards the raw Integer argument and returns its callee's result. Kind
 * 4 renders inline with its own skip check. Every other branch returns Unit.
 */
package app.ui.compose;

import lang.Unit;

import functions.ComposableSlot;

import androidx.compose.foundation.layout.l_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.i0_2;

import app.forecast.onehour.OneHourKt;
import app.location.MeteoUiUtils;
import miniplayer.MiniPlayerComposables;
import miniplayer.MiniPlayerProgressKt;

import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.OptionsKt;
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ProgressKt;
import ch.srf.android.teaser.ui.PlaceholderSmallArticleTeaserKt;
import ch.srf.android.ui.nointernet.NoInternetBannerKt;
import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;
import ch.srf.meteo.feature.common.map.MapComposablesKt;
import ch.srf.meteo.feature.common.map.MapTeaserTileKt;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.localforecast.hours.HoursKt;
import ch.srf.meteo.feature.more.SettingsComponents;
import ch.srf.meteo.feature.rain.RainMapScreenKt;
import ch.alririo.androidx.mediarouter.compose.j_2;

import com.google.android.gms.internal.measurement.B1_2;

public final class ScreenContentLambda implements ComposableSlot {
  public final int kind;
  public final Modifier modifier;

  public ScreenContentLambda(Modifier modifier, int kind) {
    this.kind = kind;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Unit unit = Unit.INSTANCE;
    Composer composer = (Composer) obj;
    // Read only by kinds 4 and 5; the other kinds ignore it.
    int intValue = ((Integer) obj2).intValue();
    Modifier modifier = this.modifier;
    switch (this.kind) {
      case 0:
        ListItemKt.ListItem(modifier, composer, c_2.M(1));
        break;
      case 1:
        i0_2.b(modifier, composer, c_2.M(1));
        break;
      case 2:
        OptionsKt.ShareDisabled(modifier, composer, c_2.M(1));
        break;
      case 3:
        ProgressKt.progress(modifier, composer, c_2.M(1));
        break;
      case 4:
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body runs only when K approves, given bit 0 of intValue and whether its low two bits
        // differ from 2. For example, intValue 2 gives K(0, false) and intValue 3 gives K(1,
        // true). Otherwise N() is called in its place.
        if (composerImpl.K(intValue & 1, (intValue & 3) != 2)) {
          // The trace section is opened with k and closed by j only when p_2.g() is true, so the
          // two checks must stay paired around the body.
          if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Visual.<anonymous>.<anonymous> (Visual.kt:95)");
          }
          // l_2.a gets the stored modifier passed through b_2.k with 1.0f and false, plus a zero
          // flags value.
          l_2.a(androidx.compose.foundation.layout.b_2.k(modifier, 1.0f, false), composerImpl, 0);
          if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.j();
          }
        } else {
          composerImpl.N();
        }
        break;
      case 5:
        // Unlike the other kinds, this returns the callee's result directly and passes intValue
        // unchanged.
        return PlaceholderSmallArticleTeaserKt.placeholderContent(modifier, composer, intValue);
      case 6:
        NoInternetBannerKt.AnimatedDots(modifier, composer, c_2.M(1));
        break;
      case 7:
        NoInternetBannerKt.NoInternetBanner(modifier, composer, c_2.M(1));
        break;
      case 8:
        MeteoCommonComposablesKt.ChartLines(modifier, composer, c_2.M(1));
        break;
      case 9:
        MeteoUiUtils.settingsDivider(modifier, composer, c_2.M(1));
        break;
      case 10:
        // ErrorImage, like emptyMapView in kind 17, takes c_2.M(7) instead of c_2.M(1).
        MapComposablesKt.ErrorImage(modifier, composer, c_2.M(7));
        break;
      case 11:
        MapTeaserTileKt.NewLabel(modifier, composer, c_2.M(1));
        break;
      case 12:
        SearchComposablesKt.LastViewedTitle(modifier, composer, c_2.M(1));
        break;
      case 13:
        SearchComposablesKt.WarningMessageIcon(modifier, composer, c_2.M(1));
        break;
      case 14:
        SearchComposablesKt.InfoMessageIcon(modifier, composer, c_2.M(1));
        break;
      case 15:
        HoursKt.ThreeHoursDivider(modifier, composer, c_2.M(1));
        break;
      case 16:
        SettingsComponents.SettingsDivider(modifier, composer, c_2.M(1));
        break;
      case 17:
        RainMapScreenKt.emptyMapView(modifier, composer, c_2.M(7));
        break;
      case 18:
        j_2.l(modifier, composer, c_2.M(1));
        break;
      case 19:
        j_2.m(modifier, composer, c_2.M(1));
        break;
      case 20:
        j_2.f(modifier, composer, c_2.M(1));
        break;
      case 21:
        OneHourKt.temperatureDivider(modifier, composer, c_2.M(1));
        break;
      case 22:
        MiniPlayerProgressKt.Progress(modifier, composer, c_2.M(1));
        break;
      case 23:
        MiniPlayerComposables.title(modifier, composer, c_2.M(1));
        break;
      // Kind 24 and any value outside 0 to 23 land here.
      default:
        B1_2.e(modifier, composer, c_2.M(1));
        break;
    }
    return unit;
  }

  /**
   * Keeps the same two fields as the first constructor, with the arguments reordered.
   */
  public ScreenContentLambda(int i, int kind, Modifier modifier) {
    this.kind = kind;
    this.modifier = modifier;
  }
}
