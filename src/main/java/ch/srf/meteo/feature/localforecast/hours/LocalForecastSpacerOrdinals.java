/*
 * Builds a lookup array indexed by LocalForecastSpacer ordinal that gives DayHeadersTop,
 * LegendBottom, Wind and FreshSnow the case numbers 1 to 4, while any other constant keeps 0.
 */
package ch.srf.meteo.feature.localforecast.hours;

public abstract class LocalForecastSpacerOrdinals {
    public static final int[] $SwitchMap$ch$srf$meteo$feature$localforecast$hours$LocalForecastSpacer;

    static {
        int[] is = new int[LocalForecastSpacer.values().length];
        // Each assignment sits in its own try, so a constant that is missing at run time
        // (NoSuchFieldError) leaves its slot at 0 and the rest are still filled.
        try {
            is[LocalForecastSpacer.DayHeadersTop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocalForecastSpacer.LegendBottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocalForecastSpacer.Wind.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocalForecastSpacer.FreshSnow.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$feature$localforecast$hours$LocalForecastSpacer = is;
    }
}
