package ch.srf.meteo.feature.home.search.favorite;

import kotlin.Unit;

import androidx.navigation.o_2;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class FavoriteSearchClickHandler implements kotlin.jvm.functions.Function0 {
	public final CoroutineScope scope;
	public final o_2 navController;
	public final TrackingService trackingService;

	public FavoriteSearchClickHandler(o_2 navController, TrackingService trackingService, CoroutineScope scope) {
		this.scope = scope;
		this.navController = navController;
		this.trackingService = trackingService;
	}

	/**
	 * Tracking is launched on scope without waiting, and the navigation call runs right after, so
	 * it never waits for tracking to finish.
	 */
	@Override
	public final Object invoke() {
		B_2.A(this.scope, null, null, new HomeFavoriteSearchScreenKt$HomeFavoriteSearchScreen$8$1$1(this.trackingService, null), 3);
		this.navController.r();
		return Unit.INSTANCE;
	}
}
