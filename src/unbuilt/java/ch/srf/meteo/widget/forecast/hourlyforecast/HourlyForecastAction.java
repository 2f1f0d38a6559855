/*
 * A no-argument callback for the hourly forecast config activity, with behaviour fixed by the
 * constructor used. Kind 0 launches HourlyForecastWidgetConfigActivity$onCreate$1$1$1$1 in the
 * given scope on k_2.a with the stored P2_2 state. Kind 1 launches
 * HourlyForecastWidgetConfigActivityKt$saveWidgetState$1 directly in the scope with the
 * configuration state. The argument field's type follows kind, so casts must match.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast;

import La.s_2;

import androidx.compose.material3.P2_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.K_2;
import kotlinx.coroutines.z_2;

import nb.k_2;

public final class HourlyForecastAction implements Ya.a_2 {
    public final int kind;
    public final HourlyForecastWidgetConfigActivity activity;
    public final z_2 scope;
    public final Object argument;

    /**
     * This constructor sets kind 1 even though it is declared first; the order of declaration does
     * not decide kind.
     */
    public HourlyForecastAction(HourlyForecastWidgetConfigActivity hourlyForecastWidgetConfigActivity, z_2 coroutineScope, com.google.android.glance.appwidget.configuration.b_2 configurationState) {
        this.kind = 1;
        this.activity = hourlyForecastWidgetConfigActivity;
        this.scope = coroutineScope;
        this.argument = configurationState;
    }

    public HourlyForecastAction(z_2 coroutineScope, P2_2 state, HourlyForecastWidgetConfigActivity hourlyForecastWidgetConfigActivity) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.argument = state;
        this.activity = hourlyForecastWidgetConfigActivity;
    }

    @Override
    public final Object invoke() {
        s_2 unit = s_2.a;
        int kind = this.kind;
        final Object argument = this.argument;
        z_2 coroutineScope = this.scope;
        final HourlyForecastWidgetConfigActivity hourlyForecastWidgetConfigActivity = this.activity;
        switch (kind) {
            case 0: {
                P2_2 state = (P2_2) argument;
                int stable = HourlyForecastWidgetConfigActivity.stable;
                pb.e_2 dispatcher = K_2.a;
                // invoke returns as soon as the coroutine is started; its work runs later in the
                // scope.
                B_2.A(coroutineScope, k_2.a, null,
                        new HourlyForecastWidgetConfigActivity$onCreate$1$1$1$1(state, hourlyForecastWidgetConfigActivity, null), 2);
                break;
            }
            default: {
                com.google.android.glance.appwidget.configuration.b_2 configurationState = (com.google.android.glance.appwidget.configuration.b_2) argument;
                int stable = HourlyForecastWidgetConfigActivity.stable;
                // Unlike kind 0, no context is given here, and the save runs as a coroutine
                // launched in place rather than through a shared helper.
                B_2.A(coroutineScope, null, null,
                        new HourlyForecastWidgetConfigActivityKt$saveWidgetState$1(configurationState, hourlyForecastWidgetConfigActivity, null, null), 3);
                break;
            }
        }
        return unit;
    }
}
