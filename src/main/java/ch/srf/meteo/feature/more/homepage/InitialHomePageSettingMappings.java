/*
 * A lookup table from an InitialHomePageSetting ordinal to a switch case number: LOCATION maps to
 * 1, FAVORITE to 2, and any other constant stays 0.
 */
package ch.srf.meteo.feature.more.homepage;

import ch.srf.meteo.data.preferences.InitialHomePageSetting;

public abstract class InitialHomePageSettingMappings {
    public static final int[] $SwitchMap$ch$srf$meteo$data$preferences$InitialHomePageSetting;

    static {
        int[] mapping = new int[InitialHomePageSetting.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so the table
        // still builds.
        try {
            mapping[InitialHomePageSetting.LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InitialHomePageSetting.FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$data$preferences$InitialHomePageSetting = mapping;
    }
}
