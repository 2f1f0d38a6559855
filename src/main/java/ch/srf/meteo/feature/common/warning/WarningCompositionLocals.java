package ch.srf.meteo.feature.common.warning;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class WarningCompositionLocals {
    public static final StaticProvidableCompositionLocal<WarningColors> LocalWarningColors;

    static {
        // Built once, when the class is first loaded; all readers share it.
        // The default is PipDefaultsProvider kind 14, which throws: MeteoTheme provides the colours.
        LocalWarningColors = new StaticProvidableCompositionLocal<>(() -> {
            throw new IllegalStateException("WeatherWarningColors not present");
        });
    }
}
