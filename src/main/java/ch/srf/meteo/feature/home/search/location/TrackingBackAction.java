/*
 * Wraps a tracking call and a back navigation into one no-argument callback, which the home
 * location search screen remembers and passes as its back action.
 */
package ch.srf.meteo.feature.home.search.location;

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

public final class TrackingBackAction implements Function0 {
    public final CoroutineScope scope;
    public final NavController navController;
    public final TrackingService trackingService;

    public TrackingBackAction(NavController navController, TrackingService trackingService, CoroutineScope scope) {
        this.scope = scope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    // Launches the tracking coroutine, then navigates back.
    @Override
    public final Object invoke() {
        // launch returns at once, so popBackStack runs without waiting for navigateBack; the
        // coroutine's lifetime follows scope, not this call.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, continuation) -> NavigateBackKt.navigateBack(trackingService, (Continuation) continuation));
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
