/*
 * Pointer input handler that joins two callbacks into one call to Z_2.f. invoke builds a
 * RippleClickHandler from the scope, interaction source, tracking provider, view configuration and
 * tracking name. It also builds an AboutItemHandler of kind 2 from the same scope and interaction
 * source plus onClick. It then passes both to Z_2.f along with the PointerInputScope and the
 * continuation. The two handlers share the scope and the interactionSource.
 */
package ch.srf.meteo.feature.more;

import androidx.compose.foundation.gestures.Z_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.platform.b0_2;

import ch.srf.android.tracking.service.TrackingDataProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class RippleClickGesture implements PointerInputEventHandler {
    public final androidx.compose.foundation.interaction.l_2 interactionSource;
    public final Function1 onClick;
    public final CoroutineScope scope;
    public final TrackingDataProvider trackingDataProvider;
    public final String trackingName;
    public final b0_2 viewConfiguration;

    public RippleClickGesture(CoroutineScope scope, androidx.compose.foundation.interaction.l_2 interactionSource, TrackingDataProvider trackingDataProvider, b0_2 viewConfiguration, String trackingName, Function1 onClick) {
        this.scope = scope;
        this.interactionSource = interactionSource;
        this.trackingDataProvider = trackingDataProvider;
        this.viewConfiguration = viewConfiguration;
        this.trackingName = trackingName;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object result = Z_2.f(pointerInputScope, new RippleClickHandler(this.scope, this.interactionSource, this.trackingDataProvider, this.viewConfiguration, this.trackingName), null, new AboutItemHandler(this.scope, this.interactionSource, this.onClick, 2), continuation, 5);
        // Z_2.f may return the COROUTINE_SUSPENDED marker, which is passed back so the caller
        // resumes later; any other result becomes Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return result;
    }
}
