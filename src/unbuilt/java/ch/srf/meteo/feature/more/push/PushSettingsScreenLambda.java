/*
 * Composable slot for the push settings top bar. It builds or reuses a PushSettingsBackAction from
 * the captured navController, tracking service and scope, then passes it to
 * PushSettingsScreenKt.TopBar.
 */
package ch.srf.meteo.feature.more.push;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import ch.srf.android.tracking.service.TrackingService;
import functions.ActionCallback;
import functions.ComposableSlot;
import kotlinx.coroutines.CoroutineScope;
import lang.Unit;

public final class PushSettingsScreenLambda implements ComposableSlot {
    public final androidx.navigation.o_2 navController;
    public final CoroutineScope scope;
    public final TrackingService tracking;

    public PushSettingsScreenLambda(androidx.navigation.o_2 navController, TrackingService trackingService, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.tracking = trackingService;
        this.navController = navController;
    }

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument carries the changed bits. With 2, (2 & 3) == 2 makes the second test
        // false; with 3 it is true.
        int intValue = (Integer) obj2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Composes the content unless the call can be skipped
        if (composerImpl.K(intValue & 1, (intValue & 3) != 2)) {
            // The begin call here and the end call below sit under the same guard, so they stay
            // paired.
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.PushSettingsScreen.<anonymous> (PushSettingsScreen.kt:96)");
            }
            // The three i results are joined with | rather than ||, so all three are evaluated on
            // every pass.
            boolean changed = composerImpl.i(this.scope) | composerImpl.i(this.tracking) | composerImpl.i(this.navController);
            Object rememberedValue = composerImpl.H();
            // If that flag is set or the value read back equals j_2.a, a new
            // PushSettingsBackAction is built and handed to f0. Otherwise the value read back is
            // reused as the TopBar action.
            if (changed || rememberedValue == androidx.compose.runtime.j_2.a) {
                rememberedValue = new PushSettingsBackAction(this.navController, this.tracking, this.scope);
                composerImpl.f0(rememberedValue);
            }
            PushSettingsScreenKt.TopBar(0, (ActionCallback) rememberedValue, composerImpl, null);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            // In this branch no back action is built or read.
            composerImpl.N();
        }
        return Unit.INSTANCE;
    }
}
