package ch.srf.meteo.feature.favorites.search;

import La.s_2;

import androidx.navigation.o_2;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.z_2;

/**
 * Dismiss callback for the favorite search screen. The tracking coroutine is only launched, so the
 * navController call right after it runs without waiting for tracking to finish.
 */
public final class SearchDismissAction implements Ya.a_2 {
    public final z_2 coroutineScope;
    public final o_2 navController;
    public final TrackingService trackingService;

    public SearchDismissAction(o_2 navController, TrackingService trackingService, z_2 coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    @Override // Ya.a_2
    public final Object invoke() {
        FavoriteSearchScreenKt$FavoriteSearchScreen$8$1$1 favoriteSearchScreenKt$FavoriteSearchScreen$8$1$1 = new FavoriteSearchScreenKt$FavoriteSearchScreen$8$1$1(this.trackingService, null);
        // The coroutine's lifetime follows coroutineScope, not this callback.
        B_2.A(this.coroutineScope, null, null, favoriteSearchScreenKt$FavoriteSearchScreen$8$1$1, 3);
        this.navController.r();
        return s_2.a;
    }
}
