/*
 * A composable slot that renders one of two layouts from the same stored header, content and
 * modifier. Kind 0 calls SideMenuKt.sideMenu and any other kind calls RainMapKt.RainMapTopBar.
 */
package ch.srf.meteo.feature.favorites;

import ch.srf.meteo.feature.rain.RainMapKt;

import functions.ActionCallback;
import functions.ComposableSlot;
import lang.Unit;

public final class FavoritesContentWrapper implements ComposableSlot {

    public final int $kind;
    public final ActionCallback $content;
    public final ActionCallback $header;
    public final androidx.compose.ui.r_2 $modifier;
    public final int $$changed;

    public FavoritesContentWrapper(ActionCallback header, ActionCallback content, androidx.compose.ui.r_2 modifier, int changed, int kind) {
        this.$kind = kind;
        this.$header = header;
        this.$content = content;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // Before this, the second argument is only cast to Integer, so a null or non-Integer value
        // throws before either layout is drawn; its number is never read.
        switch (kind) {
            case 0:
                {
                    // Both branches pass the stored changed flags, with bit 0 set, through c_2.M.
                    // The field is final, so every invocation passes the same value.
                    int changed = androidx.compose.runtime.c_2.M(this.$$changed | 1);
                    SideMenuKt.sideMenu(this.$header, this.$content, this.$modifier, composer, changed);
                    break;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.M(this.$$changed | 1);
                    RainMapKt.RainMapTopBar(this.$header, this.$content, this.$modifier, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
