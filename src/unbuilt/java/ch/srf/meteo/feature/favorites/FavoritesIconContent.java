/*
 * A composable slot that picks one of four renderings by its kind code and reads its two stored
 * objects as a different type in each. Kind 0 calls FavoritesKt.editFavoriteLarge, and kind 2
 * calls FavoritesKt.favoritesTopBar with a stored modifier and slot. Kind 1 builds that top bar
 * from two stored states, and any other kind calls H0_2.b with a painter and a String. The first
 * two constructors fix kinds 0 and 2 and place their arguments where those cases cast them.
 */
package ch.srf.meteo.feature.favorites;

import androidx.compose.material3.H0_2;
import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.runtime.d0_2;

import functions.ComposableSlot;
import lang.Unit;

public final class FavoritesIconContent implements ComposableSlot {

    public final int $kind;
    public final Object $content;
    public final Object $iconContent;

    public FavoritesIconContent(FavoriteWeatherLocation location, androidx.compose.ui.r_2 modifier, int changed) {
        this.$kind = 0;
        this.$iconContent = location;
        this.$content = modifier;
    }

    public FavoritesIconContent(androidx.compose.ui.r_2 modifier, androidx.compose.runtime.internal.a_2 slot, int changed) {
        this.$kind = 2;
        this.$content = modifier;
        this.$iconContent = slot;
    }

    /**
     * With this constructor the caller must match kind to the stored types, or the casts in invoke
     * throw ClassCastException. Kind 1 needs a d0_2 and an O0_2, and kinds below 0 or above 2 need
     * a painter b_2 and a String.
     */
    public FavoritesIconContent(Object iconContent, Object content, int kind) {
        this.$kind = kind;
        this.$iconContent = iconContent;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                {
                    FavoriteWeatherLocation location = (FavoriteWeatherLocation) this.$iconContent;
                    androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.$content;
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                    ((Integer) obj2).getClass();
                    // Kind 0 ignores the incoming flags and passes the constant from c_2.M(1). It
                    // then breaks to the final return of Unit.
                    FavoritesKt.editFavoriteLarge(location, modifier, composer, androidx.compose.runtime.c_2.M(1));
                    break;
                }
            case 1:
                {
                    d0_2 state = (d0_2) this.$iconContent;
                    O0_2 value = (O0_2) this.$content;
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                    int changed = (Integer) obj2;
                    // Run unless nothing changed and the group may be skipped
                    boolean shouldRun = (changed & 3) != 2;
                    // Worked example: changed 2 gives (2 & 3) == 2, so shouldRun is false and
                    // changedBit is 0; changed 3 gives shouldRun true and changedBit 1. Both go to
                    // composerImpl.K, whose result decides between drawing and calling
                    // composerImpl.N().
                    int changedBit = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.K(changedBit, shouldRun)) {
                        // Each p_2.k call, guarded by p_2.g(), is matched by a p_2.j call under
                        // the same guard after the drawing. Moving one without the other would
                        // unbalance the pair.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.favorites.FavoritesScreen.<anonymous> (FavoritesScreen.kt:94)");
                        }
                        // Every pass through this branch builds a new FavoritesTopBarContent over
                        // the two stored states and wraps it with b_2.e before calling
                        // favoritesTopBar with a null modifier.
                        FavoritesKt.favoritesTopBar(null, androidx.compose.runtime.internal.b_2.e(145098908, new FavoritesTopBarContent(state, value), composerImpl), composerImpl, 48);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.ui.r_2 modifier = (androidx.compose.ui.r_2) this.$content;
                    androidx.compose.runtime.internal.a_2 slot = (androidx.compose.runtime.internal.a_2) this.$iconContent;
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                    ((Integer) obj2).getClass();
                    // Kind 2 passes a flag constant from c_2.M(49) instead of the incoming value.
                    FavoritesKt.favoritesTopBar(modifier, slot, composer, androidx.compose.runtime.c_2.M(49));
                    break;
                }
            default:
                {
                    androidx.compose.ui.graphics.painter.b_2 painter = (androidx.compose.ui.graphics.painter.b_2) this.$iconContent;
                    String description = (String) this.$content;
                    androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                    if (composerImpl.K(changedBit, shouldRun)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.favorites.FavoritesToolbarIconButton.<anonymous> (FavoritesTopBar.kt:69)");
                        }
                        // Two nested p_2.k calls open here, one around the whole icon and one
                        // around the read of Z_2.a. The inner one closes right after the read and
                        // the outer one after H0_2.b.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
                        }
                        X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                        H0_2.b(painter, description, null, colorScheme.g, composerImpl, 0, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.N();
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
