/*
 * Closes the search screen when invoked: it starts a coroutine on the stored scope that sends the
 * back navigation tracking event, then pops the navigation back stack.
 */
package ch.srf.meteo.feature.favorites.search;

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

public final class SearchDismissAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final NavController navController;
    public final TrackingService trackingService;

    public SearchDismissAction(NavController navController, TrackingService trackingService, CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    @Override
    public final Object invoke() {
        // launch returns without waiting, so popBackStack runs whether or not the event has been
        // sent yet; the coroutine runs on the stored scope, not inside this call.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, continuation) -> SendBackNavigationEventKt.sendBackNavigationEvent(this.trackingService, (Continuation) continuation));
        this.navController.popBackStack();
        return Unit.INSTANCE;
    }
}
