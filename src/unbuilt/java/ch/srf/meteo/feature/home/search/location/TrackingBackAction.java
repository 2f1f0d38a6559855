package ch.srf.meteo.feature.home.search.location;

import kotlin.Unit;

import androidx.navigation.o_2;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Built by HomeLocationSearchScreen and rebuilt there whenever scope, trackingService or
 * navController changes, so the fields never need reassigning.
 */
public final class TrackingBackAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final o_2 navController;
    public final TrackingService trackingService;

    public TrackingBackAction(o_2 navController, TrackingService trackingService, CoroutineScope scope) {
        this.scope = scope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    // Launches the tracking coroutine, then navigates back.
    @Override
    public final Object invoke() {
        B_2.A(scope, null, null, new HomeLocationSearchScreenKt$HomeLocationSearchScreen$8$1$1(trackingService, null), 3);
        navController.r();
        return kotlin.Unit.INSTANCE;
    }
}
