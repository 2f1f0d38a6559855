/*
 * Forwards to MeteoNavigationKt.MeteoNavigationRail with the stored nav controller, tracking
 * service and $onNavigate callback, using the composer taken from its first argument. Both
 * branches of the $$changed switch make this identical call with c_2.M(1), so what runs does not
 * depend on $$changed.
 */
package ch.srf.meteo.navigation;

import ch.srf.android.tracking.service.TrackingService;

public final class NavRailTrackingLambda implements Ya.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int $$changed;
    public final androidx.navigation.o_2 $navController;
    public final Ya.l_2 $onNavigate;
    public final TrackingService $trackingService;

    public NavRailTrackingLambda(androidx.navigation.o_2 navController, TrackingService trackingService, Ya.l_2 function1, int i, int $changed) {
        this.$$changed = $changed;
        this.$navController = navController;
        this.$trackingService = trackingService;
        // $onNavigate becomes the third argument to MeteoNavigationRail, after $navController and
        // $trackingService.
        this.$onNavigate = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 androidx_compose_runtime_Composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        switch (this.$$changed) {
            case 0:
                MeteoNavigationKt.MeteoNavigationRail(this.$navController, this.$trackingService, this.$onNavigate, androidx_compose_runtime_Composer, androidx.compose.runtime.c_2.M(1));
                break;
            default:
                MeteoNavigationKt.MeteoNavigationRail(this.$navController, this.$trackingService, this.$onNavigate, androidx_compose_runtime_Composer, androidx.compose.runtime.c_2.M(1));
                break;
        }
        return La.s_2.a;
    }
}
