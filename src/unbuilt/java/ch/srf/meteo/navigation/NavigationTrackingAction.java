/*
 * Function0 run when a navigation entry is chosen. If loggedIn is true, it only hands the NavItem
 * to onAuthenticated. Otherwise it passes a new tracking object, built with the tracking service,
 * to kotlinx.coroutines.B_2.A along with the stored scope, and then calls
 * NavigationActions.navigateTo with the nav controller and the item. caseIndex 0 builds the
 * MeteoBottomBarKt tracking object and any other value builds the MeteoNavigationRailKt one; both
 * paths return Unit.
 */
package ch.srf.meteo.navigation;

import ch.srf.android.tracking.service.TrackingService;

public final class NavigationTrackingAction implements functions.Function0 {
    public final int caseIndex;
    public final boolean $loggedIn;
    public final functions.Function1 $onAuthenticated;
    public final NavItem $item;
    public final kotlinx.coroutines.z_2 $scope;
    public final androidx.navigation.o_2 $navController;
    public final TrackingService $trackingService;

    /**
     * All captured values are stored as given; the scope, nav controller and tracking service are
     * read only on the path where loggedIn is false.
     */
    public NavigationTrackingAction(boolean loggedIn, functions.Function1 onAuthenticated, NavItem item,
            kotlinx.coroutines.z_2 scope, androidx.navigation.o_2 navController,
            TrackingService trackingService, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$loggedIn = loggedIn;
        this.$onAuthenticated = onAuthenticated;
        this.$item = item;
        this.$scope = scope;
        this.$navController = navController;
        this.$trackingService = trackingService;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    boolean loggedIn = this.$loggedIn;
                    NavItem item = this.$item;
                    // On the loggedIn path no tracking object is created and navigateTo is not
                    // called here.
                    if (loggedIn) {
                        $onAuthenticated.invoke(item);
                    } else {
                        MeteoBottomBarKt$MeteoBottomBar$4$1$1$1$1$1 trackClick = new MeteoBottomBarKt$MeteoBottomBar$4$1$1$1$1$1($trackingService,
                                null);
                        // Tracking is handed to B_2.A first, and navigateTo is called only after
                        // that call returns.
                        kotlinx.coroutines.B_2.A($scope, null, null, trackClick, 3);
                        NavigationActions.navigateTo($navController, item);
                    }
                    return lang.Unit.INSTANCE;
                }
            default:
                {
                    boolean loggedIn = this.$loggedIn;
                    NavItem item = this.$item;
                    if (loggedIn) {
                        $onAuthenticated.invoke(item);
                    } else {
                        // Same steps as branch 0; only the tracking class constructed differs.
                        MeteoNavigationRailKt$MeteoNavigationRail$2$1$1$1$1$1$1 trackClick = new MeteoNavigationRailKt$MeteoNavigationRail$2$1$1$1$1$1$1($trackingService,
                                null);
                        kotlinx.coroutines.B_2.A($scope, null, null, trackClick, 3);
                        NavigationActions.navigateTo($navController, item);
                    }
                    return lang.Unit.INSTANCE;
                }
        }
    }
}
