/*
 * Handles the back action of the favourite search: invoking it starts a coroutine in the stored
 * scope that sends a back-navigation tracking event, then pops the navigation back stack and
 * returns Unit.
 */
package ch.srf.meteo.feature.home.search.favorite;

import androidx.navigation.NavController;

import ch.srf.android.tracking.service.TrackingService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteSearchClickHandler implements Function0 {
	public final CoroutineScope scope;
	public final NavController navController;
	public final TrackingService trackingService;

	public FavoriteSearchClickHandler(NavController navController, TrackingService trackingService, CoroutineScope scope) {
		this.scope = scope;
		this.navController = navController;
		this.trackingService = trackingService;
	}

	@Override
	public final Object invoke() {
		// launch with CoroutineStart.DEFAULT returns at once, so the back stack is popped without
		// waiting for the tracking call, and cancelling the scope cancels a tracking call still in
		// flight.
		BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, continuation) -> BackNavigationTrackingKt.sendBackNavigation(this.trackingService, (Continuation) continuation));
		this.navController.popBackStack();
		return Unit.INSTANCE;
	}
}
