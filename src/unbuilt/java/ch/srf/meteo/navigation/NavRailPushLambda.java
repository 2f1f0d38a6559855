/*
 * Wraps a call to MeteoNavigationKt.MeteoNavigation so it can be invoked as a two-argument
 * function. The constructor stores the modifier, view model, push permission state, activity and
 * three callbacks, and invoke forwards them unchanged along with the composer taken from its first
 * argument.
 */
package ch.srf.meteo.navigation;

import android.app.Activity;

import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.MainViewModel;

public final class NavRailPushLambda implements Ya.p_2 {
    public final androidx.compose.ui.r_2 $modifier;
    public final Activity $activity;
    public final MainViewModel $appViewModel;
    public final Ya.l_2 $onItemSelected;
    public final Ya.a_2 $onMoreClick;
    public final Ya.a_2 $onSettingsClick;
    public final PushPermissionsState $pushPermissions;

    public NavRailPushLambda(androidx.compose.ui.r_2 androidx_compose_ui_Modifier, MainViewModel mainViewModel, PushPermissionsState pushPermissionsState, Activity activity, Ya.a_2 function0, Ya.a_2 function02, Ya.l_2 function1, int i) {
        this.$modifier = androidx_compose_ui_Modifier;
        this.$appViewModel = mainViewModel;
        this.$pushPermissions = pushPermissionsState;
        this.$activity = activity;
        this.$onSettingsClick = function0;
        this.$onMoreClick = function02;
        this.$onItemSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 androidx_compose_runtime_Composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // The argument order must match MeteoNavigation's parameters: both Ya.a_2 callbacks go
        // $onSettingsClick first, then $onMoreClick, and swapping them would still compile because
        // they share a type.
        MeteoNavigationKt.MeteoNavigation(this.$modifier, this.$appViewModel, this.$pushPermissions, this.$activity, this.$onSettingsClick, this.$onMoreClick, this.$onItemSelected, androidx_compose_runtime_Composer, androidx.compose.runtime.c_2.M(1));
        return La.s_2.a;
    }
}
