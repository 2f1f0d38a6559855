/*
 * Maps each WarningsPush constant, by ordinal, to a case number: OFF to 1, MEDIUM_AND_HIGH to 2
 * and ALL to 3.
 */
package ch.srf.meteo.data.source.db;

import ch.srf.meteo.data.warning.WarningsPush;

public abstract class WarningsPushSwitchMap {
    public static final int[] $SwitchMap$ch$srf$meteo$data$warning$WarningsPush;

    static {
        // The array is sized by the enum's constant count, and any constant not set below keeps 0.
        int[] mapping = new int[WarningsPush.values().length];
        // A NoSuchFieldError from a constant missing at run time is caught, which leaves that slot
        // 0 instead of failing class initialization.
        try {
            mapping[WarningsPush.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WarningsPush.MEDIUM_AND_HIGH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WarningsPush.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$data$warning$WarningsPush = mapping;
    }
}
