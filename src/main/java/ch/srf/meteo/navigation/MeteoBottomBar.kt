/*
 * Draws the app's bottom navigation bar from a fixed list of tab items and highlights the tab
 * whose route appears anywhere in the current destination's hierarchy. The back stack is read as
 * Compose state, so the highlight recomposes after every navigation. Tapping an unselected tab
 * launches a tracking event in a coroutine and then navigates to that tab. Tapping the selected
 * tab only calls the reselection callback. During picture-in-picture nothing is drawn, and an
 * optional callback is passed to notifyBottomBarInitialized when the bar first enters composition.
 */
package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.tracking.service.LocalTrackingService
import kotlinx.coroutines.launch
import meteo.theme.LocalAppTextStyles
import theme.LocalAppColors

/**
 * The list order is the left-to-right order of the bar items. Selection is matched by each entry's
 * class against the route hierarchy, so each entry's class stands for its tab.
 */
val navItems: List<NavItem> =
    listOf(
        HomeRoute.INSTANCE,
        MapsRoute2.INSTANCE,
        FavoritesRoute2.INSTANCE,
        BackgroundRoute.INSTANCE,
        MoreItem.INSTANCE,
    )

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeteoBottomBar(
    navController: NavHostController,
    onReselectedNavigationBarItem: (NavItem) -> Unit,
    onNavigate: (() -> Unit)?,
) {
    // The bottom bar is hidden while picture-in-picture is active
    if (rememberIsInPipMode()) {
        // Because this returns before the scope and the effect below are remembered, both leave
        // composition while in picture-in-picture. They are created anew when the bar returns, so
        // the effect runs again then.
        return
    }
    val tracker = LocalTrackingService.current
    val scope = rememberCoroutineScope()

    // Keyed on Unit, this runs once per entry into composition, not on recomposition, so a later
    // change to onNavigate is not seen here.
    LaunchedEffect(Unit) {
        onNavigate?.let { notifyBottomBarInitialized(it) }
    }

    // While no entry is on the back stack, the value is null, the destination is null, and every
    // item shows as unselected.
    val navState = navController.currentBackStackEntryAsState()
    val currentDestination = navState.value?.destination

    Column {
        NavigationBar(
            containerColor = LocalAppTextStyles.current.background,
            windowInsets = WindowInsets.navigationBarsIgnoringVisibility,
        ) {
            navItems.forEach { item ->
                // An item is selected while its tab graph holds the current destination.
                val isSelected = currentDestination?.hierarchy?.any { it.hasRoute(item::class) } == true
                NavigationBarItem(
                    icon = {
                        Icon(
                            painter = painterResource(if (isSelected) item.selectedIcon else item.icon),
                            contentDescription = stringResource(item.title),
                            tint = Color.Unspecified,
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(item.title),
                            color = if (isSelected) LocalAppColors.current.selectedColor else LocalAppColors.current.unselectedColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, letterSpacing = 0.sp),
                        )
                    },
                    selected = isSelected,
                    onClick = {
                        if (isSelected) {
                            // A tap on the selected item only reports the reselection.
                            onReselectedNavigationBarItem(item)
                        } else {
                            // The tracking job is handed to the scope before the navigation change.
                            scope.launch { sendNavigationBarEvent(tracker) }
                            // scope.launch returns at once, so navigation does not wait for
                            // tracking. If the bar leaves composition, the unfinished tracking job
                            // is cancelled with the scope.
                            navController.navigateToTab(item)
                        }
                    },
                )
            }
        }
    }
}
