package ch.srf.android.ui.gallery;

import lang.Unit;

import functions.ActionCallback;

import app.lambda.Continuation;

import androidx.compose.foundation.gestures.Z_2;
import androidx.compose.material3.u_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input handler that hands gesture detection to Z_2.f, passing the tap callback wrapped in
 * a u_2, and follows the coroutine convention for suspension.
 */
public final class GalleryPointerHandler implements PointerInputEventHandler {

    public final ActionCallback onTap;

    public GalleryPointerHandler(ActionCallback onTap) {
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = Z_2.f(scope, null, null, new u_2(6, this.onTap), continuation, 7);

        // If the call suspends, the COROUTINE_SUSPENDED marker must be returned unchanged so the
        // caller can be resumed later; otherwise completion is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
