/*
 * Draws the navigation rail: one item for each entry in items, then, when showMore is set, a more
 * item that opens the overflow menu by setting expandedState to true. Each rail item works out its
 * selection by checking whether the current destination or one of its parent graphs has the item's
 * route. Taps on an unselected item launch a tracking event and switch tabs, while taps on a
 * selected item go to onItemSelected. The more item only opens the menu.
 */
package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import ch.srf.meteo.R
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * textStyles supplies the selected and unselected colors for the labels and for the tint of the
 * more icon.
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
    val textStyles: AppColors,
    val expandedState: MutableState<Boolean>
) {
    @Composable
    fun Content(columnScope: ColumnScope) {
        items.forEach { item ->
            // Without a current destination the home item counts as selected
            val selected = if (currentDestination != null) currentDestination.hierarchy.any {
                // The check covers parent graphs too, so a tab stays selected while a screen
                // nested under its route is shown.
                it.hasRoute(item::class)
            } else item is HomeRoute
            // With a transparent indicator, selection shows only through the swapped icon and the
            // label color.
            NavigationRailItem(
                selected = selected,
                onClick = {
                    // A tap on the selected item only reports the reselection; any other item
                    // starts the tracking job, then navigates.
                    if (selected) {
                        onItemSelected(item)
                    } else {
                        // The tracking job runs on its own; navigateToTab below does not wait for
                        // it.
                        scope.launch { sendNavigationBarEvent(trackingService) }
                        navController.navigateToTab(item)
                    }
                },
                icon = {
                    Icon(
                        painter = painterResource(if (selected) item.selectedIcon else item.icon),
                        contentDescription = stringResource(item.title),
                        tint = Color.Unspecified,
                    )
                },
                label = {
                    Text(
                        text = stringResource(item.title),
                        color = if (selected) textStyles.selectedColor else textStyles.unselectedColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, letterSpacing = 0.sp),
                    )
                },
                colors = NavigationRailItemDefaults.colors(indicatorColor = Color.Transparent)
            )
        }

        if (showMore) {
            // moreSelected is true when any overflow item matches the current hierarchy. With a
            // null destination or an empty moreItems it is false, so a HomeRoute among the
            // overflow items does not light up the more item the way it does on the rail.
            val moreSelected = moreItems.any { item ->
                currentDestination?.let {
                    it.hierarchy.any { destination ->
                        destination.hasRoute(item::class)
                    }
                } ?: false
            }

            // The tap ignores moreSelected, sends no tracking event and does not navigate. Unlike
            // the item icons, which keep their drawable colors, the more icon is tinted by
            // selection.
            NavigationRailItem(
                selected = moreSelected,
                // Opens the menu of the items that don't fit the rail.
                onClick = { expandedState.value = true },
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_nav_more_menu),
                        contentDescription = stringResource(R.string.nav_more),
                        tint = if (moreSelected) textStyles.selectedColor else textStyles.unselectedColor,
                    )
                },
                label = {
                    Text(
                        text = stringResource(R.string.nav_more),
                        color = if (moreSelected) textStyles.selectedColor else textStyles.unselectedColor,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, letterSpacing = 0.sp),
                    )
                },
                colors = NavigationRailItemDefaults.colors(indicatorColor = Color.Transparent)
            )
        }
    }
}
