/*
 * Maps each DarkModeSetting ordinal to a case number when the class loads: ON gives 1, OFF gives 2
 * and SYSTEM gives 3. If a constant is absent at run time, the NoSuchFieldError is caught. That
 * slot, and any unlisted ones, stay 0.
 */
package ch.srf.meteo.feature.more.darkmode;

import ch.srf.meteo.data.preferences.DarkModeSetting;

public abstract class DarkModeSettingOrdinalTable {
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
