/*
 * Turns each navigation item into a dropdown menu entry whose label color and icon depend on
 * whether the current destination belongs to that item's route. A tap first closes the menu
 * through the shared expandedState. It then either reports a reselection through onItemSelected,
 * or starts a tracking event and switches tabs through the NavController. Content must run inside
 * a composition, because it reads string and drawable resources.
 */
package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

class MeteoDropdownMenuContent(
    val items: List<NavItem>,
    val currentDestination: NavDestination?,
    val onItemSelected: (NavItem) -> Unit,
    val scope: CoroutineScope,
    val trackingService: TrackingService,
    val navController: NavController,
    val selectedItemState: AppColors,
    val expandedState: MutableState<Boolean>
) {
    @Composable
    fun Content(columnScope: ColumnScope) {

        items.forEach { item ->
            val selected = currentDestination?.let {
                // hierarchy yields the destination and every parent graph, so an item stays
                // selected on screens nested under its route; with a null destination only a
                // HomeRoute item is selected.
                it.hierarchy.any { destination ->
                    destination.hasRoute(item::class)
                }
            } ?: (item is HomeRoute)

            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(item.title),
                        color = if (selected) selectedItemState.selectedColor else selectedItemState.unselectedColor,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, letterSpacing = 0.sp),
                    )
                },
                onClick = {
                    // The menu closes before either path runs.
                    expandedState.value = false
                    if (selected) {
                        // Reselecting only hands the item back to the caller; no navigation or
                        // tracking happens.
                        onItemSelected(item)
                    } else {
                        // launch returns at once, so navigateToTab below runs without waiting for
                        // the tracking event.
                        scope.launch { sendNavigationBarEvent(trackingService) }
                        navController.navigateToTab(item)
                    }
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(if (selected) item.selectedIcon else item.icon),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            )
        }
    }
}
