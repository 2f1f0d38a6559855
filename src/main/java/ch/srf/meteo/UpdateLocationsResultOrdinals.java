/*
 * Builds a lookup table indexed by UpdateLocationsResult ordinal: SUCCESS maps to 1, FAILURE to 2,
 * and any other constant to 0.
 */
package ch.srf.meteo;

import ch.srf.meteo.data.location.UpdateLocationsResult;

public abstract class UpdateLocationsResultOrdinals {
    public static final int[] $SwitchMap$ch$srf$meteo$data$location$UpdateLocationsResult;

    static {
        int[] ordinals = new int[UpdateLocationsResult.values().length];
        try {
            // If the enum lacks this constant at run time, the NoSuchFieldError is swallowed and
            // that slot keeps 0 instead of failing class initialisation.
            ordinals[UpdateLocationsResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UpdateLocationsResult.FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$data$location$UpdateLocationsResult = ordinals;
    }
}
