/*
 * Back-navigation callback for the push settings screen. It hands a block built from the tracking
 * service to B_2.A with the captured scope, then calls r on navController.
 */
package ch.srf.meteo.feature.more.push;

import ch.srf.android.tracking.service.TrackingService;
import functions.ActionCallback;
import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;
import lang.Unit;

public final class PushSettingsBackAction implements ActionCallback {
    public final androidx.navigation.o_2 navController;
    public final CoroutineScope scope;
    public final TrackingService tracking;

    public PushSettingsBackAction(androidx.navigation.o_2 navController, TrackingService trackingService, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.navController = navController;
        this.tracking = trackingService;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // The tracking step comes first and the navigation call second, and invoke returns Unit
        // after both.
        B_2.A(this.scope, null, null, new PushSettingsScreenKt$PushSettingsScreen$4$1$1$1(this.tracking, null), 3);
        this.navController.r();
        return Unit.INSTANCE;
    }
}
