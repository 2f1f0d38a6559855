/*
 * Builds a table from RainfallBitmapType ordinals to case numbers, FULL to 1 and HALF to 2, for
 * switches over that enum.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui;

/**
 * Maps RainfallBitmapType constants to switch case indices.
 */
public abstract class RainfallBitmapTypeMap {
    public static final int[] $SwitchMap$ch$srf$meteo$widget$forecast$dailyforecast$ui$RainfallBitmapType;

    static {
        int[] mapping = new int[RainfallBitmapType.values().length];
        // Each store is guarded against NoSuchFieldError, so a missing constant leaves its slot at
        // 0, which no case matches.
        try {
            mapping[RainfallBitmapType.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RainfallBitmapType.HALF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$widget$forecast$dailyforecast$ui$RainfallBitmapType = mapping;
    }
}
