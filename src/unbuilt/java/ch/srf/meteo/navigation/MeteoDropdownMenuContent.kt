package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the same kind of nav items as the rail, as dropdown entries; the click lambda also
 * receives expandedState.
 */
class MeteoDropdownMenuContent(
    val items: List<NavItem>,
    val currentDestination: NavDestination?,
    val onItemSelected: (NavItem) -> Unit,
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val navController: NavController,
    val selectedItemState: u4.d_2,
    val expandedState: androidx.compose.runtime.d0_2
) {
    @Composable
    fun Content(columnScope: ColumnScope) {

        items.forEach { item ->
            val selected = currentDestination?.let {
                it.hierarchy.any { destination ->
                    destination.hasRoute(item::class)
                }
            } ?: (item is HomeDestination)

            DropdownMenuItem(
                text = { NavRailItemLambda(item, selected, selectedItemState, 0).Content() },
                onClick = remember(selected, onItemSelected, item, scope, trackingService, navController) {
                    DropdownItemClickLambda(selected, onItemSelected, item, scope, navController, expandedState, trackingService)
                },
                leadingIcon = { NavItemIconLambda(selected, item, 2).Content() }
            )
        }
    }
}
