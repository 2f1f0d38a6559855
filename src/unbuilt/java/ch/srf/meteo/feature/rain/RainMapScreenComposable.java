/*
 * Captures every argument of a RainMapComposables.RainMapScreen call so that invoke can repeat the
 * call with the same values on the composer it is given. The changed mask goes through c_2.M after
 * its lowest bit is set, while defaults is passed as is.
 */
package ch.srf.meteo.feature.rain;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ch.srf.meteo.feature.common.map.MapUiSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that re-invokes the rain map screen content with its captured arguments.
 */
public final class RainMapScreenComposable implements Function2 {
    public final List frames;
    public final MapUiSettings mapSettings;
    public final boolean isTimelineVisible;
    public final Modifier modifier;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isOnline;
    public final List legendItems;
    public final Ya.l_2 onFrameSelected;
    /**
     * Bit mask from the original call; invoke sets bit 0 before passing it on.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument.
     */
    public final int defaults;

    public RainMapScreenComposable(List frames, MapUiSettings mapSettings, boolean isTimelineVisible, Modifier modifier,
            boolean isLoading, boolean isError, boolean isOnline, List legendItems, Ya.l_2 onFrameSelected,
            int changed, int defaults) {
        this.frames = frames;
        this.mapSettings = mapSettings;
        this.isTimelineVisible = isTimelineVisible;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isOnline = isOnline;
        this.legendItems = legendItems;
        this.onFrameSelected = onFrameSelected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed | 1 turns 0 into 1 and 6 into 7; odd values stay the same.
        int updatedChanged = androidx.compose.runtime.c_2.M(changed | 1);
        RainMapComposables.RainMapScreen(frames, mapSettings, this.isTimelineVisible, modifier, isLoading, isError,
                isOnline, legendItems, this.onFrameSelected, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
