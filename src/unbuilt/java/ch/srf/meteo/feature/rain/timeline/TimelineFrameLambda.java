/*
 * Captures the arguments of a RainTimelineViews.TimelineFrame call, including its changed mask,
 * and repeats that call on the composer given to invoke.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.compose.runtime.Composer;
import ch.srf.meteo.data.rain.model.MapFrameGranularity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.time.OffsetDateTime;

/**
 * Restart lambda that re-invokes the timeline frame composable.
 */
public final class TimelineFrameLambda implements Function2 {
    public final boolean isCurrent;
    public final OffsetDateTime start;
    public final OffsetDateTime end;
    public final MapFrameGranularity granularity;
    /**
     * Color as a packed long, passed on unchanged.
     */
    public final long color;
    /**
     * Mask from the original call; invoke passes changed | 1 through c_2.M, so 4 becomes 5, for
     * example.
     */
    public final int changed;

    public TimelineFrameLambda(boolean isCurrent, OffsetDateTime start, OffsetDateTime end,
            MapFrameGranularity granularity, long color, int changed) {
        this.isCurrent = isCurrent;
        this.start = start;
        this.end = end;
        this.granularity = granularity;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = androidx.compose.runtime.c_2.M(changed | 1);
        // Arguments keep the constructor's order: current flag, start, end, granularity, then
        // color.
        RainTimelineViews.TimelineFrame(isCurrent, start, this.end, granularity, color, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
