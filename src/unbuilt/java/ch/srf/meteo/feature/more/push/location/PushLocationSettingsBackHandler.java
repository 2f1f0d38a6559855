/*
 * Bundles a coroutine scope, a navigation controller and a tracking service into a no-argument
 * callback. Each invocation first hands a tracking block to B_2.A with the scope, then calls r on
 * the controller.
 */
package ch.srf.meteo.feature.more.push.location;

import ch.srf.android.tracking.service.TrackingService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PushLocationSettingsBackHandler implements Function0 {
    public final CoroutineScope scope;
    public final androidx.navigation.o_2 navController;
    public final TrackingService trackingService;

    public PushLocationSettingsBackHandler(androidx.navigation.o_2 navController, TrackingService trackingService, CoroutineScope scope) {
        this.scope = scope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    @Override
    public final Object invoke() {
        // The tracking block gets this handler's trackingService, the same one on every
        // invocation, and is handed on before navController.r is called.
        kotlinx.coroutines.B_2.A(this.scope, null, null, new PushLocationSettingsScreenKt$PushLocationSettingsScreen$3$1$1$1(this.trackingService, null), 3);
        this.navController.r();
        return Unit.INSTANCE;
    }
}
