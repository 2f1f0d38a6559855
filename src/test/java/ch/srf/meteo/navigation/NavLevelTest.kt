package ch.srf.meteo.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tab rules of the graph: a screen's level is the tab graph it stands in, and a tab counts as
 * at the bottom of its back stack only on that tab's start screen.
 */
@RunWith(RobolectricTestRunner::class)
class NavLevelTest {
    private val navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = HomeRoute.INSTANCE) {
            navigation<HomeRoute>(startDestination = HomeRoute.destination) { composable<Home> {} }
            navigation<MapsRoute2>(startDestination = MapsRoute2.destination) {
                composable<MapsRoute> {}
                composable<RainMapRoute> {}
            }
            composable<AboutUsDestination> {}
        }
    }

    @Test
    fun aScreensLevelIsTheTabGraphItStandsIn() {
        assertEquals(MeteoNavLevel1.HOME, navController.currentDestination!!.navLevel())
        navController.navigate(RainMapRoute.INSTANCE)
        assertEquals(MeteoNavLevel1.MAPS, navController.currentDestination!!.navLevel())
        // A screen outside every tab graph has no level.
        navController.navigate(AboutUsDestination.INSTANCE)
        assertNull(navController.currentDestination!!.navLevel())
    }

    @Test
    fun aTabIsAtTheBottomOfItsBackStackOnlyOnItsStartScreen() {
        navController.navigate(MapsRoute2.route)
        assertTrue(navController.isInRouteAtBottomOfRoutesBackStack(MapsRoute2.INSTANCE))
        assertFalse(navController.isInRouteAtBottomOfRoutesBackStack(HomeRoute.INSTANCE))

        navController.navigate(RainMapRoute.INSTANCE)
        assertFalse(navController.isInRouteAtBottomOfRoutesBackStack(MapsRoute2.INSTANCE))
    }
}
