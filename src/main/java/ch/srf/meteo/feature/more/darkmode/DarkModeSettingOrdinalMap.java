/*
 * Lookup table from DarkModeSetting ordinals to case numbers, filled once when the class loads: ON
 * maps to 1, OFF to 2 and SYSTEM to 3. A constant missing at run time raises NoSuchFieldError,
 * which is caught. Its slot and any other slots stay 0.
 */
package ch.srf.meteo.feature.more.darkmode;

import ch.srf.meteo.data.preferences.DarkModeSetting;

public abstract class DarkModeSettingOrdinalMap {
    public static final int[] $SwitchMap$ch$srf$meteo$data$preferences$DarkModeSetting;

    static {
        int[] ordinals = new int[DarkModeSetting.values().length];
        try {
            ordinals[DarkModeSetting.ON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[DarkModeSetting.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[DarkModeSetting.SYSTEM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$ch$srf$meteo$data$preferences$DarkModeSetting = ordinals;
    }
}
