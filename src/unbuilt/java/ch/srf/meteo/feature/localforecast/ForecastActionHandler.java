/*
 * Gives one no-argument callback class whose behaviour is chosen by kind. first and second hold
 * the two inputs, and each kind casts them to its own types. Kind 0 returns a date or null, kind 1
 * runs a callback and then a navigation call, and every other kind delegates push permission
 * handling to AppUtils.
 */
package ch.srf.meteo.feature.localforecast;

import android.content.Context;

import app.bridge.AppUtils;

import app.weather.HourlyForecast;

import ch.srf.android.push.PushPermissionsState;

import java.time.OffsetDateTime;

public final class ForecastActionHandler implements Ya.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForecastActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // first and second must match the casts of the chosen kind, or invoke throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                HourlyForecastData data = (HourlyForecastData) this.first;
                androidx.compose.foundation.lazy.p_2 listState = (androidx.compose.foundation.lazy.p_2) this.second;
                HourlyForecast hourlyForecast = (HourlyForecast)
                        kotlin.collections.q_2.a0(listState.h(), data.forecasts);
                // When nothing is found from the list state, q_2.i0 over data.forecasts is tried
                // as a fallback.
                if (hourlyForecast == null) {
                    hourlyForecast = (HourlyForecast) kotlin.collections.q_2.i0(data.forecasts);
                }
                // Null is returned both when no forecast is found and when the chosen forecast has
                // no dateTime.
                if (hourlyForecast != null) {
                    OffsetDateTime dateTime = hourlyForecast.dateTime;
                    if (dateTime != null) {
                        return dateTime.toLocalDate();
                    }
                    return null;
                }
                return null;
            case 1:
                Ya.a_2 callback = (Ya.a_2) this.first;
                androidx.navigation.o_2 navController = (androidx.navigation.o_2) this.second;
                // The callback runs before navController.r() is called.
                callback.invoke();
                navController.r();
                return La.s_2.a;
            default:
                AppUtils.handlePushPermission((Context) this.first, (PushPermissionsState) this.second);
                return La.s_2.a;
        }
    }
}
