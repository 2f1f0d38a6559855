/*
 * Gives a two-argument callback that recomposes locationSummary with a day forecast, a title, a
 * description, an item list and a modifier captured at construction.
 */
package ch.srf.meteo.feature.localforecast;

import app.weather.DayForecast;
import app.weather.Description;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class LocalForecastContentLambda implements Ya.p_2 {
    public final DayForecast forecast;
    public final String title;
    public final Description details;
    public final List items;
    public final Modifier modifier;

    /**
     * The trailing int is ignored; invoke always passes the constant 1 through c_2.M.
     */
    public LocalForecastContentLambda(DayForecast dayForecast, String str, Description description, List couples, Modifier modifier, int i) {
        this.forecast = dayForecast;
        this.title = str;
        this.details = description;
        this.items = couples;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LocalForecastUiKt.locationSummary(this.forecast, this.title, this.details, this.items, this.modifier, composer, androidx.compose.runtime.c_2.M(1));
        return La.s_2.a;
    }
}
