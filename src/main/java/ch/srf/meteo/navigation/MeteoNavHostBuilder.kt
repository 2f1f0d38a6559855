package ch.srf.meteo.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation

import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel

/**
 * Registers five destinations on the navigation graph builder it receives.
 */
class MeteoNavHostBuilder(
    val scheme: String,
    val onRequiredAppUpdateDismissed: () -> Unit,
    val mainViewModel: MainViewModel,
    val showInAppRatingDialog: () -> Unit,
    val pushPermissions: PushPermissionsState,
    val onRequestAuthentication: (String) -> Unit,
    val activity: Activity
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Each tab is a nested graph keyed by its bar item and starting at the item's destination.
        val homeRoute = HomeRoute.INSTANCE.destination
        val homeContent = MeteoNavGraphBuilder(scheme, onRequiredAppUpdateDismissed, mainViewModel, showInAppRatingDialog, pushPermissions, onRequestAuthentication)
        // Each destination is registered with its route, its class, an empty map and an empty
        // list. Home and Maps share scheme and onRequestAuthentication through their content
        // lambdas.
        builder.navigation(homeRoute, HomeRoute::class, emptyMap(), emptyList(), builder = homeContent)

        val mapsRoute = MapsRoute2.INSTANCE.destination
        val mapsContent = MapsTabGraph(mainViewModel, scheme, onRequestAuthentication)
        builder.navigation(mapsRoute, MapsRoute2::class, emptyMap(), emptyList(), builder = { mapsContent(this) })

        val favoritesRoute = FavoritesRoute2.INSTANCE.destination
        val favoritesContent = FavoritesTabGraph(mainViewModel, pushPermissions, showInAppRatingDialog)
        builder.navigation(favoritesRoute, FavoritesRoute2::class, emptyMap(), emptyList(), builder = { favoritesContent(this) })

        val backgroundInfoRoute = BackgroundRoute.INSTANCE.destination
        val backgroundInfoContent = BackgroundTabGraph(mainViewModel, onRequestAuthentication)
        builder.navigation(backgroundInfoRoute, BackgroundRoute::class, emptyMap(), emptyList(), builder = { backgroundInfoContent(this) })

        val moreRoute = MoreItem.INSTANCE.destination
        val moreContent = MoreTabGraph(mainViewModel, activity, pushPermissions, onRequestAuthentication)
        builder.navigation(moreRoute, MoreItem::class, emptyMap(), emptyList(), builder = { moreContent(this) })
    }
}
