/*
 * Two-argument callback that ignores its flag argument, calls localForecastContent with the seven
 * stored values, the composer and c_2.M(1), then returns La.s_2.a.
 */
package ch.srf.meteo.feature.localforecast;

import androidx.compose.runtime.Composer;

public final class LocalForecastScreenWrapper implements Ya.p_2 {
    public final LocalForecastEvent event;
    public final LocalForecastUiState uiState;
    public final boolean enabled;
    public final Ya.a_2 onPrimaryClick;
    public final Ya.l_2 onItemSelected;
    public final Ya.p_2 content;
    public final Ya.a_2 onSecondaryClick;

    public LocalForecastScreenWrapper(LocalForecastEvent localForecastEvent, LocalForecastUiState uiState, boolean enabled, Ya.a_2 onPrimaryClick, Ya.l_2 onItemSelected, Ya.p_2 content, Ya.a_2 onSecondaryClick, int i) {
        this.event = localForecastEvent;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onPrimaryClick = onPrimaryClick;
        this.onItemSelected = onItemSelected;
        this.content = content;
        this.onSecondaryClick = onSecondaryClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The fields are passed in the same order the constructor took them, so the constructor
        // arguments and the localForecastContent parameters must stay aligned position for
        // position.
        LocalForecastContentKt.localForecastContent(this.event, this.uiState, this.enabled, this.onPrimaryClick, this.onItemSelected, this.content, this.onSecondaryClick, composer, androidx.compose.runtime.c_2.M(1));
        return La.s_2.a;
    }
}
