/*
 * Acts as a no-argument action that starts a coroutine on the stored scope for the front playlist
 * motion player block over listState.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout;

import core.Unit;

import functions.ActionCallback;

import androidx.compose.foundation.lazy.p_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

public final class FrontPlaylistLaunchAction implements ActionCallback {

    public final CoroutineScope scope;
    public final p_2 listState;

    public FrontPlaylistLaunchAction(CoroutineScope coroutineScope, p_2 listState) {
        this.scope = coroutineScope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // The launch result is not kept, so invoke returns Unit without waiting for the coroutine.
        B_2.A(this.scope, null, null, new MotionMaxiPlayerKt$FrontPlaylistMotionMaxiPlayer$2$2$1$1(this.listState, null), 3);
        return Unit.INSTANCE;
    }
}
