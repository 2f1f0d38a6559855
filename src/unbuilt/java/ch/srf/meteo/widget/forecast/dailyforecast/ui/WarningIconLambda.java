/*
 * Wraps the daily forecast widget header as an object whose invoke takes a Composer and an
 * Integer. switchId 0 calls DailyForecastWidgetHeader, and any other value calls
 * FlatDailyForecastWidgetHeader. Each gets the stored label, warning flag and icon info.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo;

import app.widget.FlatDailyForecastWidgetContentKt;

public final class WarningIconLambda implements p_2 {
    public final int switchId;
    public final DailyWeatherWarningIconInfo iconInfo;
    public final boolean isWarning;
    public final String label;

    /**
     * The arguments come in the order label, warning flag, icon info, and the last int becomes
     * switchId.
     */
    public WarningIconLambda(String str, boolean z, DailyWeatherWarningIconInfo dailyWeatherWarningIconInfo, int i, int i2) {
        this.switchId = i2;
        this.label = str;
        this.isWarning = z;
        this.iconInfo = dailyWeatherWarningIconInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                DailyForecastWidgetContentKt.DailyForecastWidgetHeader(this.label, this.isWarning, this.iconInfo, composer, androidx.compose.runtime.c_2.M(1 | 1));
                break;
            default:
                FlatDailyForecastWidgetContentKt.FlatDailyForecastWidgetHeader(this.label, this.isWarning, this.iconInfo, composer, androidx.compose.runtime.c_2.M(1 | 1));
                break;
        }
        return s_2.a;
    }
}
