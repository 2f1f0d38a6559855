package ch.srf.meteo.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.tracking.service.localTrackingService
import kotlinx.coroutines.launch
import meteo.theme.LocalAppTextStyles

/**
 * List order is the left-to-right order of the bar items.
 */
val navItems =
    listOf(
        HomeDestination,
        MapsRoute,
        FavoritesRoute,
        BackgroundRoute,
        MoreItem,
    )

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeteoBottomBar(
    navController: NavHostController,
    onReselectedNavigationBarItem: (NavDestination) -> Unit,
    onNavigate: (() -> Unit)?,
) {
    // The bottom bar is hidden while picture-in-picture is active
    if (rememberIsInPipMode()) {
        return
    }
    val tracker = localTrackingService.current
    val scope = rememberCoroutineScope()

    // Runs once when the bar enters composition, not on recomposition, and never while in
    // picture-in-picture because of the early return.
    LaunchedEffect(Unit) {
        onNavigate?.invoke()
    }

    // Observing the back stack as state recomposes the bar after each navigation, so selection
    // follows it.
    val navState = navController.currentBackStackEntryAsState()
    val currentDestination = navState.value?.destination

    Column {
        NavigationBar(
            containerColor = LocalAppTextStyles.current.contentBackgroundColor,
            windowInsets = WindowInsets.navigationBarsIgnoringVisibility,
        ) {
            navItems.forEach { item ->
                val isSelected = currentDestination?.hasRoute(item::class) == true
                NavigationBarItem(
                    icon = {
                        when (item) {
                            is MeteoIcon -> {
                                // Falls back to the normal icon when no selected variant exists.
                                val iconRes = if (isSelected && item.selectedIcon != null) item.selectedIcon else item.icon
                                Icon(
                                    painter = painterResource(iconRes),
                                    contentDescription = item.contentDescription,
                                )
                            }
                        }
                    },
                    label = { item.contentDescription?.let { Text(it) } },
                    selected = isSelected,
                    onClick = {
                        scope.launch {
                            // Tracking fires on every tap, including reselection, before any
                            // navigation.
                            getTrackIdByRoute(item as NavDestination)?.let { trackId ->
                                tracker.getTracking(trackId)
                            }
                            if (!currentDestination.isSameAs(item)) {
                                navController.navigate(item) {
                                    // Avoids pushing a second copy when the destination is already
                                    // on top.
                                    launchSingleTop = true
                                }
                            } else {
                                onReselectedNavigationBarItem(item as NavDestination)
                            }
                        }
                    },
                )
            }
        }
    }
}
