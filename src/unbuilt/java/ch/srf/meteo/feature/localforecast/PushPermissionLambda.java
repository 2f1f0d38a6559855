/*
 * Gives a two-argument callback that recomposes PushPermissionContent with the onDismiss callback,
 * the permission state and the two view models captured at construction.
 */
package ch.srf.meteo.feature.localforecast;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;

import androidx.compose.runtime.Composer;

public final class PushPermissionLambda implements Ya.p_2 {
    public final Ya.a_2 onDismiss;
    public final PushPermissionsState permissionsState;
    public final MainViewModel navigation;
    public final LocalForecastViewModel uiState;

    /**
     * The trailing int is not stored; invoke always passes the constant 1 through c_2.M.
     */
    public PushPermissionLambda(Ya.a_2 actionCallback, PushPermissionsState pushPermissionsState, MainViewModel mainViewModel, LocalForecastViewModel localForecastViewModel, int i) {
        this.onDismiss = actionCallback;
        this.permissionsState = pushPermissionsState;
        this.navigation = mainViewModel;
        this.uiState = localForecastViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LocalForecastScreenKt.PushPermissionContent(this.onDismiss, this.permissionsState, this.navigation, this.uiState, composer, androidx.compose.runtime.c_2.M(1));
        return La.s_2.a;
    }
}
