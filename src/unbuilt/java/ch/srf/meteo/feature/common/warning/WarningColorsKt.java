package ch.srf.meteo.feature.common.warning;

import androidx.compose.ui.graphics.u_2;

public final class WarningColorsKt {
    /**
     * Argument order must match the WarningColors constructor: yellow, orange, red, dark blue,
     * white.
     */
    public static WarningColors createWarningColors() {
        long yellow = u_2.d(4294964772L);
        long orange = u_2.d(4294929152L);
        long red = u_2.d(4293336064L);
        long darkBlue = u_2.d(4278790985L);
        long white = u_2.d(4294901501L);
        return new WarningColors(yellow, orange, red, darkBlue, white);
    }
}
