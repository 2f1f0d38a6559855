package ch.srf.meteo.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation

import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel

/**
 * Registers five destinations on the navigation graph builder it receives as p1.
 */
class MeteoNavHostBuilder(
    val route: String,
    val openLocation: () -> Unit,
    val dependencies: MainViewModel,
    val onDismiss: () -> Unit,
    val pushPermissions: PushPermissionsState,
    val onPermissionResult: (String) -> Unit,
    val activity: Activity
) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        val builder = p1
        // Each tab is a nested graph keyed by its bar item and starting at the item's destination.
        val homeRoute = HomeRoute.INSTANCE.destination
        val homeContent = MeteoNavGraphBuilder(route, openLocation, dependencies, onDismiss, pushPermissions, onPermissionResult)
        // Each destination is registered with its route, its class, an empty map and an empty
        // list. Home, Maps and Favorites share route and onPermissionResult through their content
        // lambdas.
        builder.navigation(homeRoute, HomeRoute::class, emptyMap(), emptyList(), builder = homeContent)

        val mapsRoute = MapsRoute2.INSTANCE.destination
        val mapsContent = MapsTabGraph(dependencies, route, onPermissionResult)
        builder.navigation(mapsRoute, MapsRoute2::class, emptyMap(), emptyList(), builder = { mapsContent(this) })

        val favoritesRoute = FavoritesRoute2.INSTANCE.destination
        val favoritesContent = FavoritesTabGraph(dependencies, pushPermissions, onDismiss)
        builder.navigation(favoritesRoute, FavoritesRoute2::class, emptyMap(), emptyList(), builder = { favoritesContent(this) })

        val backgroundInfoRoute = BackgroundRoute.INSTANCE.destination
        val backgroundInfoContent = BackgroundTabGraph(dependencies, onPermissionResult)
        builder.navigation(backgroundInfoRoute, BackgroundRoute::class, emptyMap(), emptyList(), builder = { backgroundInfoContent(this) })

        val moreRoute = MoreItem.INSTANCE.destination
        val moreContent = MoreTabGraph(dependencies, activity, pushPermissions, onPermissionResult)
        builder.navigation(moreRoute, MoreItem::class, emptyMap(), emptyList(), builder = { moreContent(this) })
    }
}
