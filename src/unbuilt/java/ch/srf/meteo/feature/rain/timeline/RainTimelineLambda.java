/*
 * Keeps a TicksState and a modifier, and on each invoke calls RainTimelineViews.RainTimeline with
 * them on the given composer.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the rain timeline composable.
 */
public final class RainTimelineLambda implements Function2 {
    public final TicksState state;
    public final Modifier modifier;

    public RainTimelineLambda(TicksState state, Modifier modifier, int changed) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed value is c_2.M applied to the constant 1; the composer argument must be a
        // Composer or the cast throws.
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        RainTimelineViews.RainTimeline(state, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
