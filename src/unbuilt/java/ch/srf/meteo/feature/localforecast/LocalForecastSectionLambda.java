/*
 * Gives a two-argument callback that recomposes todayElementGroup with a captured sun prediction,
 * wind prediction and modifier.
 */
package ch.srf.meteo.feature.localforecast;

import app.weather.SunPrediction;
import app.weather.WindPrediction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class LocalForecastSectionLambda implements Ya.p_2 {
    public final SunPrediction header;
    public final WindPrediction content;
    public final Modifier modifier;

    /**
     * flags is ignored; recomposition always uses the fixed value 385 passed through c_2.M.
     */
    public LocalForecastSectionLambda(SunPrediction sunPrediction, WindPrediction windPrediction, Modifier modifier, int flags) {
        this.header = sunPrediction;
        this.content = windPrediction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LocalForecastUiKt.todayElementGroup(this.header, this.content, this.modifier, composer, androidx.compose.runtime.c_2.M(385));
        return La.s_2.a;
    }
}
