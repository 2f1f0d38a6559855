/*
 * Function0 that, on each invoke, builds a new timeline block over the stored TicksState and hands
 * it to B_2.A together with the stored scope.
 */
package ch.srf.meteo.feature.rain.timeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the timeline coroutine in the given scope.
 */
public final class RainTimelineLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final TicksState state;

    public RainTimelineLaunchAction(CoroutineScope scope, TicksState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A fresh block is created on every call, so no block instance is shared between
        // invocations.
        RainTimelineKt$RainTimeline$1$1$2$2$1$1 block = new RainTimelineKt$RainTimeline$1$1$2$2$1$1(state, null);
        B_2.A(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
