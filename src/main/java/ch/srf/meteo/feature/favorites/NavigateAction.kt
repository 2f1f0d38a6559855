/*
 * Runs one navigation step, chosen by kind, when invoked with no arguments. Kinds 0 to 4 push a
 * search or rain map route, and kind 5 switches to the background tab. Any other value either
 * switches to the home tab or pops the back stack.
 */
package ch.srf.meteo.feature.favorites

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import ch.srf.meteo.navigation.BackgroundRoute
import ch.srf.meteo.navigation.FavoritesSearchRoute
import ch.srf.meteo.navigation.HomeFavoriteSearchRoute
import ch.srf.meteo.navigation.HomeLocationSearchRoute
import ch.srf.meteo.navigation.HomeRoute
import ch.srf.meteo.navigation.navItems
import ch.srf.meteo.navigation.RainMapRoute
import ch.srf.meteo.navigation.navigateToTab

class NavigateAction(
    val navController: NavController,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigate(FavoritesSearchRoute.INSTANCE)
            1 -> navController.navigate(FavoritesSearchRoute.INSTANCE)
            2 -> navController.navigate(HomeLocationSearchRoute.INSTANCE)
            3 -> navController.navigate(HomeFavoriteSearchRoute.INSTANCE)
            4 -> navController.navigate(RainMapRoute.INSTANCE)
            5 -> navController.navigateToTab(
                BackgroundRoute.INSTANCE
            )
            else -> {
                // If the current destination matches the destination of any entry in navItems, the
                // home tab is opened and the method returns. The target is HomeRoute whichever
                // entry matched.
                for (tab in navItems) {
                    val tabRoute = HomeRoute.INSTANCE
                    val currentDestination = navController.currentDestination
                    var isSelected = false
                    // With no current destination nothing counts as selected, so the loop finishes
                    // and the back stack is popped.
                    if (currentDestination != null) {
                        isSelected = currentDestination.hasRoute(
                            route = tab.destination::class
                        )
                    }
                    if (isSelected) {
                        navController.navigateToTab(
                            tabRoute
                        )
                        return
                    }
                }
                navController.popBackStack()
            }
        }
    }
}
