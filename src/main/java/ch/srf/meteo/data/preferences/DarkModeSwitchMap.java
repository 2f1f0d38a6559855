/*
 * Builds two int tables, indexed by enum ordinal, that map DarkModeOption constants to case
 * numbers 1 to 4 and DarkModeSetting constants to 1 to 3. Both are filled once, in the static
 * initializer, before either field is read.
 */
package ch.srf.meteo.data.preferences;

import ch.srf.meteo.proto.gen.DarkModeOption;

/** Ordinal lookup tables for switches over the dark mode enums. */
public abstract class DarkModeSwitchMap {
  public static final int[] $SwitchMap$ch$srf$meteo$proto$gen$DarkModeOption;
  public static final int[] $SwitchMap$ch$srf$meteo$data$preferences$DarkModeSetting;

  static {
    // Sized by values().length, so any constant not listed below keeps slot value 0; for example,
    // if ON has ordinal 0, optionMap[0] becomes 1.
    int[] optionMap = new int[DarkModeOption.values().length];
    // Each store sits in its own try, so a constant absent at run time raises a NoSuchFieldError
    // that is swallowed, leaving only that slot at 0.
    try {
      optionMap[DarkModeOption.ON.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      optionMap[DarkModeOption.OFF.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      optionMap[DarkModeOption.SYSTEM.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      optionMap[DarkModeOption.UNRECOGNIZED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$ch$srf$meteo$proto$gen$DarkModeOption = optionMap;
    int[] settingMap = new int[DarkModeSetting.values().length];
    try {
      settingMap[DarkModeSetting.ON.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      settingMap[DarkModeSetting.OFF.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      settingMap[DarkModeSetting.SYSTEM.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$ch$srf$meteo$data$preferences$DarkModeSetting = settingMap;
  }
}
