package ch.srf.meteo.navigation

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tab graphs are registered under their navigation bar items, and tabs are opened by the
 * item's route string (navigateToTabRoute): that string must reach the item's graph and its
 * start screen.
 */
@RunWith(RobolectricTestRunner::class)
class TabRouteTest {
    @Test
    fun navigatingByAnItemsRouteOpensItsGraphAtItsStartScreen() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = MapsRoute2.INSTANCE) {
            navigation<MapsRoute2>(startDestination = MapsRoute2.destination) { composable<MapsRoute> {} }
            navigation<MoreItem>(startDestination = MoreItem.destination) { composable<MoreRoute> {} }
        }

        navController.navigate(MoreItem.route)

        val current = navController.currentDestination!!
        assertTrue(current.hasRoute(MoreRoute::class))
        assertTrue(current.parent!!.hasRoute(MoreItem::class))
    }
}
