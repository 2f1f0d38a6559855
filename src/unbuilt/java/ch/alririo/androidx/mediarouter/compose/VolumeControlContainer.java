/*
 * Renders ControllerContent inside a composable lambda. It forwards the stored route detail,
 * texts, range, flags, actions and callbacks, and supplies its own modifier from i0_2.d with 1.0f
 * instead of taking one from the caller. It skips and traces the same way as the other dialog
 * lambdas.
 */
package ch.alririo.androidx.mediarouter.compose;

import androidx.compose.foundation.layout.i0_2;

import java.util.List;

import kotlin.Pair;

public final class VolumeControlContainer implements Ya.p_2 {
    public final List actions;
    public final Ya.p_2 extraContent;
    public final boolean isConnected;
    public final boolean isConnecting;
    public final boolean isVolumeVisible;
    public final Ya.a_2 onDisconnect;
    public final Ya.a_2 onDismiss;
    public final Ya.a_2 onStop;
    public final Object owner;
    public final Pair range;
    public final RouteDetail routeDetail;
    public final String subtitle;
    public final String title;

    public VolumeControlContainer(RouteDetail routeDetail, Object owner, String title, String subtitle, Pair range, boolean isConnected, boolean isConnecting, boolean isVolumeVisible, List actions, Ya.a_2 onDismiss, Ya.a_2 onStop, Ya.a_2 onDisconnect, Ya.p_2 extraContent) {
        this.routeDetail = routeDetail;
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.range = range;
        this.isConnected = isConnected;
        this.isConnecting = isConnecting;
        this.isVolumeVisible = isVolumeVisible;
        this.actions = actions;
        this.onDismiss = onDismiss;
        this.onStop = onStop;
        this.onDisconnect = onDisconnect;
        this.extraContent = extraContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when changed & 3 equals 2 and x() is true; N() then runs
        // instead. For example, changed = 1 always draws.
        if ((changed & 3) != 2 || !((androidx.compose.runtime.o_2) composer).x()) {
            // The k() call opened here must be closed by the j() call below under the same g()
            // check, or trace sections go unbalanced.
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.k("ch.alririo.androidx.mediarouter.compose.ControllerDialog.<anonymous> (MediaRouteControllerDialog.kt:178)");
            }
            // The modifier is built on every pass. The argument order must match
            // ControllerContent, since title and subtitle share a type and so do the three
            // callbacks.
            MediaRouteControllerDialogKt.ControllerContent(this.routeDetail, this.owner, this.title, this.subtitle, this.range, this.isConnected, this.isConnecting, this.isVolumeVisible, this.actions, i0_2.d(androidx.compose.ui.o_2.a, 1.0f), this.onDismiss, this.onStop, this.onDisconnect, this.extraContent, composer, 805306368);
            if (androidx.compose.runtime.p_2.g()) {
                androidx.compose.runtime.p_2.j();
            }
        } else {
            ((androidx.compose.runtime.o_2) composer).N();
        }
        return La.s_2.a;
    }
}
