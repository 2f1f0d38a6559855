/*
 * Maps each ShadowSide constant, by ordinal, to a fixed switch label: Start to 1 and End to 2.
 */
package ch.srf.meteo.feature.common;

public abstract class ShadowSideSwitchMap {
    public static final int[] $SwitchMap$ch$srf$meteo$feature$common$ShadowSide;

    static {
        // The table is sized by the enum, so every ordinal is in range. A constant missing at run
        // time is caught as NoSuchFieldError, and its slot stays 0.
        int[] values = new int[ShadowSide.values().length];
        try {
            values[ShadowSide.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[ShadowSide.End.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$feature$common$ShadowSide = values;
    }
}
