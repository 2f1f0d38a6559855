/*
 * Exercises the routes' hand-written serializers through Navigation's type-safe API. Graphs are
 * built from composable<T> entries, navigation happens by deep-link URI or by route object, and
 * toRoute decodes the back stack entry's arguments back into the route class for equality checks.
 * A direct Json decode checks that a route missing a required field is rejected.
 */
package ch.srf.meteo.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The routes with arguments have hand-written serializers (the build runs no serialization
 * plugin): navigation finds them through the routes' companions, builds the deep-link arguments
 * from their descriptors and decodes the entry's arguments with them.
 */
@RunWith(RobolectricTestRunner::class)
class RouteSerializerTest {
    @Test
    fun localForecastDeepLinkDecodesItsArgumentsAndLeavesTheOptionalHourNull() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        // Composable destinations need the ComposeNavigator registered before the graph is set on
        // the controller.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = Home()) {
            composable<Home> {}
            composable<LocalForecast>(
                deepLinks = listOf(navDeepLink { uriPattern = "meteoapp://home/localforecast/{locationId}?initialHour={initialHour}" }),
            ) {}
        }

        // The path segment fills locationId with "8001", and the query gives initialHour as the
        // string "14", not as a number.
        navController.navigate(Uri.parse("meteoapp://home/localforecast/8001?initialHour=14"))
        assertEquals(LocalForecast("8001", "14"), navController.currentBackStackEntry!!.toRoute<LocalForecast>())

        // Without the query parameter, initialHour must decode to null, so the serializer has to
        // treat that field as optional.
        navController.navigate(Uri.parse("meteoapp://home/localforecast/3000"))
        assertEquals(LocalForecast("3000", null), navController.currentBackStackEntry!!.toRoute<LocalForecast>())
    }

    @Test
    fun navigatingByARouteObjectEncodesItsArguments() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = Home()) {
            composable<Home> {}
            composable<CmsWebContentScreen> {}
        }

        // Navigating by object encodes all three fields into the route. The data class equality
        // below then compares each of them after toRoute decodes them.
        navController.navigate(CmsWebContentScreen("urn:cms:1", title = "Radar", isSharingEnabled = false))

        assertEquals(
            CmsWebContentScreen("urn:cms:1", title = "Radar", isSharingEnabled = false),
            navController.currentBackStackEntry!!.toRoute<CmsWebContentScreen>(),
        )
    }

    @Test(expected = MissingFieldException::class)
    fun aRouteWithoutItsRequiredArgumentIsRejected() {
        // The JSON has only initialHour, so decoding lacks locationId and must throw the
        // MissingFieldException that the annotation expects.
        Json.decodeFromString(LocalForecast.serializer(), """{"initialHour":"14"}""")
    }
}
