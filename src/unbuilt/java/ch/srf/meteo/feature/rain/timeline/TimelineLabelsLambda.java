/*
 * Stores a position, an indicator width and height, and a modifier, and on invoke calls
 * TimelineIndicator.Indicator with them on the given composer.
 */
package ch.srf.meteo.feature.rain.timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the current time indicator composable.
 */
public final class TimelineLabelsLambda implements Function2 {
    public final float position;
    public final float indicatorWidth;
    public final float indicatorHeight;
    public final Modifier modifier;

    /**
     * The constructor takes changed before modifier, while Indicator takes modifier fourth, so
     * callers that build this by position must keep that order.
     */
    public TimelineLabelsLambda(float position, float indicatorWidth, float indicatorHeight, int changed,
            Modifier modifier) {
        this.position = position;
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed value passed on is c_2.M(1).
        int updatedChanged = androidx.compose.runtime.c_2.M(1);
        TimelineIndicator.Indicator(position, indicatorWidth, this.indicatorHeight, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
