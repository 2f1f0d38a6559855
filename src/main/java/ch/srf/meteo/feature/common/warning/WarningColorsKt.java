/*
 * Builds a WarningColors from five colour values, each made by passing a fixed long literal to
 * ColorKt.Color, and hands them to the constructor in the order declared.
 */
package ch.srf.meteo.feature.common.warning;

import androidx.compose.ui.graphics.ColorKt;

public final class WarningColorsKt {
    public static WarningColors createWarningColors() {
        long yellow = ColorKt.Color(4294964772L);
        long orange = ColorKt.Color(4294929152L);
        long red = ColorKt.Color(4293336064L);
        long darkBlue = ColorKt.Color(4278790985L);
        long white = ColorKt.Color(4294901501L);
        return new WarningColors(yellow, orange, red, darkBlue, white);
    }
}
