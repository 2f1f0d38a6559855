/*
 * Holds a tick list, a spacing and a modifier, and on invoke calls TimelineTicks.Ticks with them
 * on the given composer.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that re-invokes the timeline ticks composable.
 */
public final class TimelineTicksLambda implements Function2 {
    /**
     * Raw List handed to Ticks as is; no element type is checked here.
     */
    public final List ticks;
    public final float spacing;
    public final Modifier modifier;

    public TimelineTicksLambda(List ticks, float spacing, Modifier modifier, int changed) {
        this.ticks = ticks;
        this.spacing = spacing;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Passes c_2.M(1) as the changed value.
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        TimelineTicks.Ticks(ticks, spacing, this.modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
