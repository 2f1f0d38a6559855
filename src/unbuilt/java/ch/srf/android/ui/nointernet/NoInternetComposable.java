/*
 * Composable slot that draws one of two composables from the same isOnline flag and modifier: kind
 * 0 shows the animated no-internet banner, and any other kind renders the forecast favorite icon.
 * The composer and Integer argument come from whoever calls invoke.
 */
package ch.srf.android.ui.nointernet;

import lang.Unit;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import ch.srf.meteo.feature.localforecast.LocalForecastUiKt;

public final class NoInternetComposable implements ComposableSlot {

    public final int kind;
    public final boolean $isOnline;
    public final r_2 $modifier;

    /**
     * ignoredParam is not stored; only kind, the flag and the modifier are kept.
     */
    public NoInternetComposable(boolean $isOnline, r_2 modifier, int ignoredParam, int kind) {
        this.kind = kind;
        this.$isOnline = $isOnline;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredInt) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) ignoredInt).getClass();
                int changed = c_2.M(1);
                NoInternetBannerKt.AnimatedNoInternetBanner(this.$isOnline, this.$modifier, composer2, changed);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) ignoredInt).getClass();
                int changed2 = c_2.M(1);
                LocalForecastUiKt.favoriteIcon(this.$isOnline, this.$modifier, composer3, changed2);
                return Unit.INSTANCE;
        }
    }
}
