/*
 * Resets the visible screen when the user reselects a tab, and provides NavController helpers for
 * tabs. Each reselection composable collects MainViewModel.reselectedNavigationItem and acts only
 * when isInRouteAtBottomOfRoutesBackStack reports that the current destination is the start screen
 * of the reselected tab's graph. All of them read the controller from LocalNavController, so that
 * value must be provided above them in the composition. navLevel maps a destination to a top-level
 * section through its parent graph, and the two navigate functions differ in whether they pop to
 * HomeRoute first.
 */
@file:JvmName("MeteoNavigationKt")
@file:JvmMultifileClass

package ch.srf.meteo.navigation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.NavigationRail
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import androidx.navigation.toRoute
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.SrfWebViewState
import ch.srf.meteo.MainViewModel
import kotlinx.coroutines.flow.collectLatest
import theme.LocalAppColors

/**
 * Scrolls a plain scrollable column back to its top when the tab the user is on gets reselected at
 * that tab's start screen.
 */
@Composable
fun BottomNavigationScrollReselection(
    mainViewModel: MainViewModel,
    scrollState: ScrollState
) {
    val navController = LocalNavController.current

    // The key is constant, so collection starts once per entry into the composition and is not
    // restarted on recomposition. collectLatest cancels a scroll still in progress when another
    // reselection arrives.
    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                // scrollTo jumps without animation. On a deeper screen of the tab, or when a
                // different tab is reselected, the event is ignored.
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> scrollState.scrollTo(
                    0
                )

                else -> {}
            }
        }
    }
}

/**
 * Does the same for a lazy list, moving to the first item.
 */
@Composable
fun BottomNavigationListReselection(
    mainViewModel: MainViewModel,
    listState: LazyListState
) {
    val navController = LocalNavController.current

    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> {
                    // scrollToItem jumps to the first item without animation.
                    listState.scrollToItem(0)
                }

                else -> {}
            }
        }
    }
}

/**
 * For tabbed screens, reselection clears the view model's anchors flag instead of scrolling.
 */
@Composable
fun BottomNavigationTabReselection(mainViewModel: MainViewModel) {
    val navController = LocalNavController.current

    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> mainViewModel.setHasAnchors(
                    false
                )

                else -> {}
            }
        }
    }
}

/**
 * For web content, reselection asks the web view state to scroll to the top.
 */
@Composable
fun BottomNavigationReselection(
    mainViewModel: MainViewModel,
    webViewState: SrfWebViewState
) {
    // Collection stops while the lifecycle is below STARTED.
    val verticalScroll by webViewState.verticalScroll.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val canScroll by remember { derivedStateOf { verticalScroll } }

    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> webViewState.scrollToTop()

                else -> {}
            }
        }
    }
}

/**
 * Runs the callback on first composition and again each time the current back stack entry changes,
 * including when it becomes null.
 */
@Composable
fun NavController.OnStandardScreenNavigation(
    onStandardNavigation: () -> Unit
) {
    val backStackEntry by currentBackStackEntryAsState()
    LaunchedEffect(backStackEntry) {
        onStandardNavigation()
    }
}

/**
 * Intercepts system back and pops the navigation stack, except on FavoritesRoute or when there is
 * no current entry. In both of those cases the comparison with false fails, so back goes to the
 * next registered handler.
 */
@Composable
fun RestoringStateBackHandler(navController: NavController) {
    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
    BackHandler(
        enabled = currentNavBackStackEntry?.destination?.hasRoute<FavoritesRoute>() == false,
        onBack = navController::popBackStack
    )
}

fun NavDestination.navLevel(): MeteoNavLevel1? {
    // Only the immediate parent graph is checked. A destination directly under the root graph, or
    // nested two graphs deep, gives null.
    return when {
        parent?.hasRoute<HomeRoute>() == true -> MeteoNavLevel1.HOME
        parent?.hasRoute<MapsRoute2>() == true -> MeteoNavLevel1.MAPS
        parent?.hasRoute<FavoritesRoute2>() == true -> MeteoNavLevel1.FAVORITES
        parent?.hasRoute<BackgroundRoute>() == true -> MeteoNavLevel1.BACKGROUND
        parent?.hasRoute<MoreItem>() == true -> MeteoNavLevel1.MORE
        else -> null
    }
}

/**
 * True when the current screen is the start screen of [item]'s tab graph, i.e. at the bottom of
 * that tab's back stack.
 */
fun NavController.isInRouteAtBottomOfRoutesBackStack(item: NavItem): Boolean {
    // Example: on the Maps graph's start screen with item MapsRoute2, the result is true. A detail
    // screen pushed inside that graph has the same parent but a different id, so the result is
    // false.
    val destination = currentDestination ?: return false
    val tabGraph = destination.parent ?: return false
    return tabGraph.hasRoute(item::class) && tabGraph.startDestinationId == destination.id
}

fun NavController.navigateToTab(tab: NavItem) {
    // Removes HomeRoute and every entry above it before pushing the tab's route.
    this.navigate(tab.route, navOptions {
        popUpTo(HomeRoute.INSTANCE) {
            inclusive = true
        }
    })
}

fun NavController.navigateToTabRoute(tab: NavItem) {
    // Unlike navigateToTab, this pushes the tab's route on top of the current stack without
    // popping anything.
    when (tab) {
        HomeRoute.INSTANCE -> navigate(HomeRoute.INSTANCE.route)
        MapsRoute2.INSTANCE -> navigate(MapsRoute2.route)
        FavoritesRoute2.INSTANCE -> navigate(FavoritesRoute2.route)
        BackgroundRoute.INSTANCE -> navigate(BackgroundRoute.route)
        MoreItem.INSTANCE -> navigate(MoreItem.route)
    }
}

