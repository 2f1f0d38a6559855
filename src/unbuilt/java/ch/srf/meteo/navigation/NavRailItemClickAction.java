/*
 * Click handler for one navigation rail item, with everything it needs set once by the
 * constructor. invoke() clears $selectedState first on every path; an item that is already
 * selected is only handed to $onClick, while an unselected one gets a new object carrying
 * $trackingService passed with $scope to B_2.A, followed by a navigateTo call.
 */
package ch.srf.meteo.navigation;

import ch.srf.android.tracking.service.TrackingService;

public final class NavRailItemClickAction implements Ya.a_2 {
    public final androidx.navigation.o_2 $navController;
    public final Ya.l_2 $onClick;
    public final boolean $selected;
    public final androidx.compose.runtime.d0_2 $selectedState;
    public final kotlinx.coroutines.z_2 $scope;
    public final TrackingService $trackingService;
    public final NavItem item;

    public NavRailItemClickAction(boolean z, Ya.l_2 function1, NavItem navItem, kotlinx.coroutines.z_2 coroutineScope, androidx.navigation.o_2 navController, androidx.compose.runtime.d0_2 mutableState, TrackingService trackingService) {
        this.$selected = z;
        this.$onClick = function1;
        this.item = navItem;
        this.$scope = coroutineScope;
        this.$navController = navController;
        this.$selectedState = mutableState;
        this.$trackingService = trackingService;
    }

    @Override
    public final Object invoke() {
        this.$selectedState.setValue(Boolean.FALSE);
        if (this.$selected) {
            this.$onClick.invoke(this.item);
        } else {
            // This call comes before navigateTo, and $onClick is not called on this path.
            kotlinx.coroutines.B_2.A(this.$scope, null, null, new MeteoNavigationRailKt$MeteoNavigationRail$2$3$1$2$1$1(this.$trackingService, null), 3);
            MeteoNavigationKt.navigateTo(this.$navController, this.item);
        }
        return La.s_2.a;
    }
}
