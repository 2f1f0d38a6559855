/*
 * Builds, once at class load, a table indexed by BorderSide ordinal that gives fixed case numbers
 * TOP 1, BOTTOM 2, RIGHT 3 and LEFT 4, for switches over that enum.
 */
package ch.srf.meteo.feature.common.map;

public abstract class BorderSideSwitchMap {
    public static final int[] $SwitchMap$ch$srf$meteo$feature$common$map$BorderSide;

    static {
        int[] mapping = new int[BorderSide.values().length];
        try {
            // A constant absent at run time throws NoSuchFieldError, which is swallowed, so its
            // slot stays 0, a value none of these entries uses.
            mapping[BorderSide.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BorderSide.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BorderSide.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BorderSide.LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$srf$meteo$feature$common$map$BorderSide = mapping;
    }
}
