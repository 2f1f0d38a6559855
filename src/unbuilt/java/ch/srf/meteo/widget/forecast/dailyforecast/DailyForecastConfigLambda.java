/*
 * Holds the activity, a coroutine scope and one state object, so that a no-argument invoke can run
 * one of two steps chosen by switchId. With switchId 0 the state is a sheet state. invoke then
 * builds a DailyForecastWidgetConfigActivity$onCreate$1$1$1$1 block from that sheet state and the
 * activity and passes it to B_2.A on the scope, with k_2.a as the context. With switchId 1 the
 * state is a configuration state, and invoke calls ForecastWidgetUi.saveWidgetState with the
 * activity, the scope, that state and a NavigationDispatcher(5).
 */
package ch.srf.meteo.widget.forecast.dailyforecast;

import La.s_2;

import androidx.compose.material3.P2_2;

import ch.srf.meteo.navigation.NavigationDispatcher;
import ch.srf.meteo.widget.forecast.ForecastWidgetUi;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.K_2;

import nb.k_2;

public final class DailyForecastConfigLambda implements Ya.a_2 {
    public final int switchId;
    public final DailyForecastWidgetConfigActivity activity;
    public final CoroutineScope scope;
    /**
     * Typed as Object because it holds either a P2_2 or a configuration state; invoke casts it by
     * switchId, so the constructor used must match the branch.
     */
    public final Object state;

    public DailyForecastConfigLambda(CoroutineScope coroutineScope, P2_2 sheetState, DailyForecastWidgetConfigActivity dailyForecastWidgetConfigActivity) {
        this.switchId = 0;
        this.scope = coroutineScope;
        this.state = sheetState;
        this.activity = dailyForecastWidgetConfigActivity;
    }

    public DailyForecastConfigLambda(DailyForecastWidgetConfigActivity dailyForecastWidgetConfigActivity, CoroutineScope coroutineScope, com.google.android.glance.appwidget.configuration.b_2 configurationState) {
        this.switchId = 1;
        this.activity = dailyForecastWidgetConfigActivity;
        this.scope = coroutineScope;
        this.state = configurationState;
    }

    @Override
    public final Object invoke() {
        int i = this.switchId;
        s_2 unit = s_2.a;
        Object obj = this.state;
        CoroutineScope coroutineScope = this.scope;
        DailyForecastWidgetConfigActivity dailyForecastWidgetConfigActivity = this.activity;
        switch (i) {
            case 0:
                P2_2 sheetState = (P2_2) obj;
                int i2 = DailyForecastWidgetConfigActivity.DEFAULT_INDEX;
                pb.e_2 dispatcher = K_2.a;
                B_2.A(coroutineScope, k_2.a, null, new DailyForecastWidgetConfigActivity$onCreate$1$1$1$1(sheetState, dailyForecastWidgetConfigActivity, null), 2);
                return unit;
            default:
                com.google.android.glance.appwidget.configuration.b_2 configurationState = (com.google.android.glance.appwidget.configuration.b_2) obj;
                int i3 = DailyForecastWidgetConfigActivity.DEFAULT_INDEX;
                ForecastWidgetUi.saveWidgetState(dailyForecastWidgetConfigActivity, null, coroutineScope, configurationState, new NavigationDispatcher(5));
                return unit;
        }
    }
}
