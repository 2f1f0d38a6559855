/*
 * Captures every argument of a ControllerContent call and replays it with a composer in invoke, so
 * that content can be recomposed independently of its caller. The second invoke argument is
 * ignored.
 */
package ch.alririo.androidx.mediarouter.compose;

import java.util.List;

import kotlin.Pair;

public final class MediaRouteControllerContent implements Ya.p_2 {
    public final int kind;
    public final List actions;
    public final Ya.p_2 extraContent;
    public final boolean isConnected;
    public final boolean isConnecting;
    public final boolean isVolumeVisible;
    public final androidx.compose.ui.r_2 modifier;
    public final Ya.a_2 onDisconnect;
    public final Ya.a_2 onDismiss;
    public final Ya.a_2 onStop;
    public final Object owner;
    public final Pair range;
    public final RouteDetail routeDetail;
    public final String subtitle;
    public final String title;

    public MediaRouteControllerContent(RouteDetail routeDetail, Object owner, String title, String subtitle, Pair range, boolean isConnected, boolean isConnecting, boolean isVolumeVisible, List actions, androidx.compose.ui.r_2 modifier, Ya.a_2 onDismiss, Ya.a_2 onStop, Ya.a_2 onDisconnect, Ya.p_2 extraContent, int changed, int kind) {
        this.kind = kind;
        this.routeDetail = routeDetail;
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.range = range;
        this.isConnected = isConnected;
        this.isConnecting = isConnecting;
        this.isVolumeVisible = isVolumeVisible;
        this.actions = actions;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onStop = onStop;
        this.onDisconnect = onDisconnect;
        this.extraContent = extraContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // The flags come from M applied to a fixed constant, so every invocation passes the same
        // value.
        int changedFlags = androidx.compose.runtime.c_2.M(805306369);
        // The order must match ControllerContent exactly because neighbours share types: title and
        // subtitle are both String, the three booleans are adjacent, and onDismiss, onStop and
        // onDisconnect are all Ya.a_2. A swap there would compile but misroute.
        MediaRouteControllerDialogKt.ControllerContent(this.routeDetail, this.owner, this.title, this.subtitle, this.range, this.isConnected, this.isConnecting, this.isVolumeVisible, this.actions, this.modifier, this.onDismiss, this.onStop, this.onDisconnect, this.extraContent, composer, changedFlags);
        return La.s_2.a;
    }
}
