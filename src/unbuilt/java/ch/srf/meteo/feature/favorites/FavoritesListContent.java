/*
 * A composable slot that forwards its stored forecast, favourites list, enabled and loading flags
 * and modifier to FavoritesKt.favoriteDay, in that order, together with the supplied composer.
 */
package ch.srf.meteo.feature.favorites;

import java.util.ArrayList;

import functions.ComposableSlot;
import lang.Unit;
import app.weather.DayForecast;

public final class FavoritesListContent implements ComposableSlot {

    public final DayForecast items;
    public final androidx.compose.ui.r_2 $modifier;
    public final boolean $isEnabled;
    public final ArrayList $favorites;
    public final boolean $isLoading;

    public FavoritesListContent(DayForecast forecast, ArrayList favorites, boolean isEnabled, boolean isLoading, androidx.compose.ui.r_2 modifier, int changed) {
        this.items = forecast;
        this.$favorites = favorites;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // The flags argument is always the constant from c_2.M(1), whatever the caller passes as
        // the second argument. That argument is only cast to Integer and never read.
        int changed = androidx.compose.runtime.c_2.M(1);
        FavoritesKt.favoriteDay(this.items, this.$favorites, this.$isEnabled, this.$isLoading, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
