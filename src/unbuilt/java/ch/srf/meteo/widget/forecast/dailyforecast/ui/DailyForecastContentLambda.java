/*
 * Wraps the two daily forecast widget layouts as an object whose invoke takes a Composer and an
 * Integer. switchId 0 renders DailyForecastWidget and any other value renders
 * FlatDailyForecastWidget. Both get the stored store and action plus a fixed flags value, not the
 * incoming Integer.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;

import ch.srf.meteo.proto.gen.DailyForecastWidgetStore;

import app.widget.FlatDailyForecastWidgetContentKt;

public final class DailyForecastContentLambda implements p_2 {
    public final int switchId;
    public final androidx.glance.appwidget.action.e_2 action;
    public final DailyForecastWidgetStore store;

    public DailyForecastContentLambda(DailyForecastWidgetStore dailyForecastWidgetStore, androidx.glance.appwidget.action.e_2 action, int i, int i2) {
        this.switchId = i2;
        this.store = dailyForecastWidgetStore;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                DailyForecastWidgetContentKt.DailyForecastWidget(this.store, this.action, composer, androidx.compose.runtime.c_2.M(1 | 1));
                break;
            default:
                FlatDailyForecastWidgetContentKt.FlatDailyForecastWidget(this.store, this.action, composer, androidx.compose.runtime.c_2.M(1 | 1));
                break;
        }
        return s_2.a;
    }
}
