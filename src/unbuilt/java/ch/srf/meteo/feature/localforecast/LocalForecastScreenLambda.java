/*
 * Gives a two-argument callback that recomposes localForecast with everything it captured. That
 * covers the location, the date, the loading, refreshing and online flags, the onRetry and
 * onSelect callbacks, the scroll state and the modifier.
 */
package ch.srf.meteo.feature.localforecast;

import androidx.compose.foundation.Z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.time.LocalDateTime;

public final class LocalForecastScreenLambda implements Ya.p_2 {
    public final LocalForecastWeatherLocation state;
    public final LocalDateTime date;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final boolean isOnline;
    public final Ya.a_2 onRetry;
    public final Ya.l_2 onSelect;
    public final Z_2 scrollState;
    public final Modifier modifier;

    /**
     * flags is not stored; invoke passes the constant 1 through c_2.M instead.
     */
    public LocalForecastScreenLambda(LocalForecastWeatherLocation localForecastWeatherLocation, LocalDateTime localDateTime, boolean loading, boolean refreshing, boolean online, Ya.a_2 callback, Ya.l_2 callback2, Z_2 scrollState, Modifier modifier, int flags) {
        this.state = localForecastWeatherLocation;
        this.date = localDateTime;
        this.isLoading = loading;
        this.isRefreshing = refreshing;
        this.isOnline = online;
        this.onRetry = callback;
        this.onSelect = callback2;
        this.scrollState = scrollState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LocalForecastUiKt.localForecast(this.state, this.date, this.isLoading, this.isRefreshing, this.isOnline, this.onRetry, this.onSelect, this.scrollState, this.modifier, composer, androidx.compose.runtime.c_2.M(1));
        return La.s_2.a;
    }
}
