package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.NavigationRailItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import ch.srf.android.audioplayer.compose.StateUpdateAction
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope

/**
 * Renders each top-level item as a rail entry, plus one "more" entry covering moreItems when
 * showMore is set.
 */
class MeteoNavigationRailContent(
    val items: List<NavItem>,
    val showMore: Boolean,
    val moreItems: List<NavItem>,
    val currentDestination: NavDestination?,
    val onItemSelected: (NavItem) -> Unit,
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val navController: NavController,
    val textStyles: u4.d_2,
    val expandedState: androidx.compose.runtime.d0_2
) {
    @Composable
    fun Content(columnScope: ColumnScope) {
        items.forEach { item ->
            // Without a current destination the home item counts as selected
            val selected = if (currentDestination != null) currentDestination.hierarchy.any {
                it.hasRoute(item::class)
            } else item is HomeDestination
            NavigationRailItem(
                selected = selected,
                onClick = remember(selected, onItemSelected, item, scope, trackingService, navController) {
                    NavItemClickLambda(selected, onItemSelected, item, scope, navController, trackingService, 1)
                },
                icon = { NavItemIconLambda(selected, item, 3).Content() },
                label = { NavRailItemLambda(item, selected, textStyles, 1).Content() },
                colors = androidx.compose.material3.B_2.m(androidx.compose.ui.graphics.o_2.i)
            )
        }

        // When false, moreItems get no rail entry at all.
        if (showMore) {
            // Unlike the items above, a null destination never selects the "more" entry; it is
            // selected only when the current destination matches one of moreItems.
            val moreSelected = moreItems.any { item ->
                currentDestination?.let {
                    it.hierarchy.any { destination ->
                        destination.hasRoute(item::class)
                    }
                } ?: false
            }

            NavigationRailItem(
                selected = moreSelected,
                onClick = remember { StateUpdateAction(expandedState, 15) },
                icon = { MoreItemLambda(moreSelected, textStyles, 1).Content() },
                label = { MoreItemLambda(moreSelected, textStyles, 0).Content() },
                colors = androidx.compose.material3.B_2.m(androidx.compose.ui.graphics.o_2.i)
            )
        }
    }
}
