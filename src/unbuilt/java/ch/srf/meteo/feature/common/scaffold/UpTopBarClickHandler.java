/*
 * Each invocation builds a block around the tracking service and passes it with the stored scope
 * to BuildersKt.A. It then calls r on the navigation controller and returns Unit.
 */
package ch.srf.meteo.feature.common.scaffold;

import base.Unit;

import androidx.navigation.o_2;

import ch.srf.android.tracking.service.TrackingService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpTopBarClickHandler implements functions.ActionCallback {
    public final CoroutineScope scope;
    public final o_2 navController;
    public final TrackingService trackingService;

    public UpTopBarClickHandler(o_2 navController, TrackingService trackingService, CoroutineScope scope) {
        this.scope = scope;
        this.navController = navController;
        this.trackingService = trackingService;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        TopBarKt$UpTopBar$clickHandler$1$1$1 block = new TopBarKt$UpTopBar$clickHandler$1$1$1(this.trackingService, null);
        BuildersKt.A(this.scope, null, null, block, 3);
        // This runs only after BuildersKt.A has returned, so the tracking block has already been
        // handed over by the time r is called.
        this.navController.r();
        return Unit.INSTANCE;
    }
}
