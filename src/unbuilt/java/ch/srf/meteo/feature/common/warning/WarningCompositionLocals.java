package ch.srf.meteo.feature.common.warning;

import androidx.compose.runtime.y_2;

import ch.srf.android.player.pip.PipDefaultsProvider;

public abstract class WarningCompositionLocals {
    public static final y_2 LocalWarningColors;

    static {
        // Built once, when the class is first loaded; all readers share it.
        PipDefaultsProvider defaultFactory = new PipDefaultsProvider(14);
        LocalWarningColors = new y_2(defaultFactory);
    }
}
