/*
 * A no-argument callback for the flat daily forecast config activity, with behaviour fixed by the
 * constructor used. Kind 0 launches FlatDailyForecastWidgetConfigActivity$onCreate$1$1$1$1 in the
 * given scope on k_2.a, handing it the stored P2_2 state and the activity. Kind 1 calls
 * ForecastWidgetUi.saveWidgetState with the activity, scope, configuration state and a
 * NavigationCallback(8). The argument field holds a P2_2 or a configuration state depending on
 * kind, so each cast must match the constructor.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast;

import La.s_2;

import androidx.compose.material3.P2_2;

import ch.srf.meteo.navigation.NavigationCallback;
import ch.srf.meteo.widget.forecast.ForecastWidgetUi;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.K_2;
import kotlinx.coroutines.z_2;

import nb.k_2;

public final class FlatDailyForecastAction implements Ya.a_2 {
    public final int kind;
    public final FlatDailyForecastWidgetConfigActivity activity;
    public final z_2 scope;
    /**
     * The type depends on kind: P2_2 for 0 and the configuration state for 1.
     */
    public final Object argument;

    public FlatDailyForecastAction(z_2 coroutineScope, P2_2 state, FlatDailyForecastWidgetConfigActivity flatDailyForecastWidgetConfigActivity) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.argument = state;
        this.activity = flatDailyForecastWidgetConfigActivity;
    }

    public FlatDailyForecastAction(FlatDailyForecastWidgetConfigActivity flatDailyForecastWidgetConfigActivity, z_2 coroutineScope, com.google.android.glance.appwidget.configuration.b_2 configurationState) {
        this.kind = 1;
        this.activity = flatDailyForecastWidgetConfigActivity;
        this.scope = coroutineScope;
        this.argument = configurationState;
    }

    @Override
    public final Object invoke() {
        s_2 unit = s_2.a;
        int kind = this.kind;
        final Object argument = this.argument;
        z_2 coroutineScope = this.scope;
        final FlatDailyForecastWidgetConfigActivity flatDailyForecastWidgetConfigActivity = this.activity;
        switch (kind) {
            case 0: {
                P2_2 state = (P2_2) argument;
                int stable = FlatDailyForecastWidgetConfigActivity.stable;
                pb.e_2 dispatcher = K_2.a;
                // The coroutine is only started here; invoke returns before it finishes, and later
                // failures surface inside the scope rather than to the caller.
                B_2.A(coroutineScope, k_2.a, null,
                        new FlatDailyForecastWidgetConfigActivity$onCreate$1$1$1$1(state, flatDailyForecastWidgetConfigActivity, null), 2);
                break;
            }
            default: {
                com.google.android.glance.appwidget.configuration.b_2 configurationState = (com.google.android.glance.appwidget.configuration.b_2) argument;
                int stable = FlatDailyForecastWidgetConfigActivity.stable;
                // Saving is handed to the shared ForecastWidgetUi helper, which receives the same
                // scope the activity supplied.
                ForecastWidgetUi.saveWidgetState(flatDailyForecastWidgetConfigActivity, null, coroutineScope, configurationState, new NavigationCallback(8));
                break;
            }
        }
        return unit;
    }
}
