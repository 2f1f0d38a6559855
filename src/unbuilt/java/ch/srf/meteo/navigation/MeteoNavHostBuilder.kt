package ch.srf.meteo.navigation

import android.app.Activity

import ch.srf.android.player.PlayerLambdaFunction
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel
import app.lambda2.LambdaDispatcher
import app.ui.screens.ScreenLambda

/**
 * Registers five destinations on the navigation graph builder it receives as p1.
 */
class MeteoNavHostBuilder(
    val route: String,
    val openLocation: () -> Any?,
    val dependencies: MainViewModel,
    val onDismiss: () -> Any?,
    val pushPermissions: PushPermissionsState,
    val onPermissionResult: (Any?) -> Any?,
    val activity: Activity
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as androidx.navigation.B_2
        val homeRoute = HomeDestination.route
        val homeContent = HomeContent(route, openLocation, dependencies, onDismiss, pushPermissions, onPermissionResult)
        // Each destination is registered with its route, its class, an empty map and an empty
        // list. Home, Maps and Favorites share route and onPermissionResult through their content
        // lambdas.
        androidx.navigation.compose.j_2.j(builder, homeRoute, HomeDestination::class, emptyMap(), emptyList(), homeContent)

        val mapsRoute = MapsDestination.route
        // The trailing numbers are passed unchanged to the shared lambda classes, so each must
        // stay paired with its destination.
        val mapsContent = LambdaDispatcher(dependencies, route, onPermissionResult, 8)
        androidx.navigation.compose.j_2.j(builder, mapsRoute, MapsDestination::class, emptyMap(), emptyList(), mapsContent)

        val favoritesRoute = FavoritesDestination.route
        val favoritesContent = LambdaDispatcher(dependencies, pushPermissions, onDismiss, 9)
        androidx.navigation.compose.j_2.j(builder, favoritesRoute, FavoritesDestination::class, emptyMap(), emptyList(), favoritesContent)

        val backgroundInfoRoute = BackgroundInfoDestination.route
        val backgroundInfoContent = ScreenLambda(dependencies, onPermissionResult, 19)
        androidx.navigation.compose.j_2.j(builder, backgroundInfoRoute, BackgroundInfoDestination::class, emptyMap(), emptyList(), backgroundInfoContent)

        val moreRoute = MoreDestination.route
        val moreContent = PlayerLambdaFunction(dependencies, activity, pushPermissions, onPermissionResult, 2)
        androidx.navigation.compose.j_2.j(builder, moreRoute, MoreDestination::class, emptyMap(), emptyList(), moreContent)
        return Unit
    }
}
