/*
 * Slot that calls ListItemRow for kind 0 and HomeMapTeaserTiles for any other kind, passing the
 * stored modifier and content.
 */
package app.ui.compose;

import lang.Unit;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.home.HomeComposablesKt;

public final class ChangedContentLambda implements ComposableSlot {
  public final int kind;
  public final androidx.compose.runtime.internal.a_2 content;
  public final Modifier modifier;
  public final int changedFlags;

  public ChangedContentLambda(Modifier modifier, androidx.compose.runtime.internal.a_2 content, int changedFlags, int kind) {
    this.kind = kind;
    this.modifier = modifier;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Unit unit = Unit.INSTANCE;
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // The incoming Integer is ignored. Both branches pass the stored changedFlags with bit 1 set
    // through c_2.M, so flags 6 become 7.
    switch (this.kind) {
      case 0:
        ListItemKt.ListItemRow(this.modifier, this.content, composer, c_2.M(this.changedFlags | 1));
        break;
      default:
        HomeComposablesKt.HomeMapTeaserTiles(this.modifier, this.content, composer, c_2.M(this.changedFlags | 1));
        break;
    }
    return unit;
  }
}
