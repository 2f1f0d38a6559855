/*
 * Builds a table once, when the class loads, indexed by MapFrameGranularity ordinal: PREDICTION
 * maps to 1, FINE_PREDICTION to 2 and MEASUREMENT to 3, and any other constant keeps 0.
 */
package ch.srf.meteo.feature.rain.timeline;

import ch.srf.meteo.data.rain.model.MapFrameGranularity;

public abstract class FrameGranularityMap {
    /**
     * Filled once in the static block; each entry is 1, 2, 3 or 0.
     */
    public static final int[] $SwitchMap$ch$srf$meteo$data$rain$model$MapFrameGranularity;

    static {
        // Sized from the enum's values at run time, so every ordinal has a slot.
        int[] ordinals = new int[MapFrameGranularity.values().length];
        // Each assignment is guarded on its own, so if one constant is absent at run time its slot
        // stays 0 and the others are still filled.
        try {
            ordinals[MapFrameGranularity.PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapFrameGranularity.FINE_PREDICTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MapFrameGranularity.MEASUREMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$data$rain$model$MapFrameGranularity = ordinals;
    }
}
