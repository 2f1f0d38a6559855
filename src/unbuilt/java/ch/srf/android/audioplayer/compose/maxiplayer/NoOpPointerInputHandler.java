/*
 * Supplies a pointer input handler that ignores its scope and continuation and returns Unit
 * immediately.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.r_2;

import app.lambda.Continuation;

public final class NoOpPointerInputHandler implements PointerInputEventHandler {
    /**
     * The handler keeps no state, so one shared instance serves every caller.
     */
    public static final NoOpPointerInputHandler INSTANCE = new NoOpPointerInputHandler();

    @Override
    public final Object invoke(r_2 pointerScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
