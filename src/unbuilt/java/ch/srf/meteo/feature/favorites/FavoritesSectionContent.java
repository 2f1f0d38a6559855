/*
 * A composable slot that draws one of two favourites buttons with the stored action and modifier.
 * Kind 0 calls FavoritesKt.confirmFavoritesButton and any other kind calls editFavoritesButton.
 */
package ch.srf.meteo.feature.favorites;

import functions.ActionCallback;
import functions.ComposableSlot;
import lang.Unit;

public final class FavoritesSectionContent implements ComposableSlot {

    public final int $kind;
    public final ActionCallback $onAction;
    public final androidx.compose.ui.r_2 $modifier;

    public FavoritesSectionContent(int changed, int kind, ActionCallback onAction, androidx.compose.ui.r_2 modifier) {
        this.$kind = kind;
        this.$onAction = onAction;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            // Both calls take their arguments in the order flag word, action, composer, modifier.
            // The flag is fixed at c_2.M(1), whatever the incoming second argument.
            case 0:
                FavoritesKt.confirmFavoritesButton(androidx.compose.runtime.c_2.M(1), this.$onAction, composer, this.$modifier);
                break;
            default:
                FavoritesKt.editFavoritesButton(androidx.compose.runtime.c_2.M(1), this.$onAction, composer, this.$modifier);
                break;
        }
        return Unit.INSTANCE;
    }
}
