@file:JvmName("MeteoNavigationKt")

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
import ch.srf.meteo.feature.favorites.search.FavoriteSearchScreen
import ch.srf.meteo.feature.home.article.WeatherForecastScreenKt
import ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreenKt
import ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreenKt
import ch.srf.meteo.feature.more.animations.AnimationsSettingsScreenKt
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreenKt
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreenKt
import ch.srf.meteo.feature.more.homepage.HomePageSettingsScreenKt
import ch.srf.meteo.feature.more.push.PushSettingsScreen
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreenKt
import kotlinx.coroutines.flow.collectLatest
import theme.LocalAppColors

@Composable
fun BottomNavigationScrollReselection(
    mainViewModel: MainViewModel,
    scrollState: ScrollState
) {
    val navController = cache.current

    // Keyed on a constant, so collection starts once and is not restarted by recomposition.
    // collectLatest cancels a scroll still running when a newer reselection arrives.
    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                // Scrolls only when isInRouteAtBottomOfRoutesBackStack holds for the reselected
                // item; any other reselection is ignored.
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> scrollState.scrollTo(
                    0
                )

                else -> {}
            }
        }
    }
}

@Composable
fun BottomNavigationListReselection(
    mainViewModel: MainViewModel,
    listState: LazyListState
) {
    val navController = cache.current

    LaunchedEffect(true) {
        mainViewModel.reselectedNavigationItem.collectLatest { reselectedNavigationRailItem ->
            when {
                navController.isInRouteAtBottomOfRoutesBackStack(reselectedNavigationRailItem) -> {
                    listState.scrollToItem(0)
                }

                else -> {}
            }
        }
    }
}

@Composable
fun BottomNavigationTabReselection(mainViewModel: MainViewModel) {
    val navController = cache.current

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

@Composable
fun BottomNavigationReselection(
    mainViewModel: MainViewModel,
    webViewState: SrfWebViewState
) {
    val verticalScroll by webViewState.verticalScroll.collectAsStateWithLifecycle()
    val navController = cache.current
    // Read through the delegate inside the effect, so scrollToTop gets the latest scroll value
    // even though the effect never restarts.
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

@Composable
fun MeteoNavGraph(
    modifier: Modifier,
    mainViewModel: MainViewModel,
    pushPermissionState: PushPermissionsState,
    activity: Activity,
    showInAppRatingDialog: () -> Unit,
    onRequiredAppUpdateDismissed: () -> Unit,
    onRequestAuthentication: (String) -> Unit
) {
    val navController = cache.current
    val hostNavGraphId = stringResource(2131886395)
    // The controller from LocalNavController must be a NavHostController, or this cast throws.
    NavHost(
        navController = navController as NavHostController,
        startDestination = HomeRoute.INSTANCE,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        builder = remember(
            hostNavGraphId,
            onRequiredAppUpdateDismissed,
            mainViewModel,
            showInAppRatingDialog,
            pushPermissionState,
            onRequestAuthentication,
            activity
        ) {
            MeteoNavHostBuilder(
                hostNavGraphId,
                onRequiredAppUpdateDismissed,
                mainViewModel,
                showInAppRatingDialog,
                pushPermissionState,
                onRequestAuthentication,
                activity
            )
        })
    RestoringStateBackHandler(navController)
}

@Composable
fun MeteoNavigationRail(
    navController: NavController,
    service: TrackingService,
    onReselectedNavigationRailItem: (NavItem) -> Unit
) {
    // Nothing is composed in picture-in-picture mode.
    if (rememberIsInPipMode()) return
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // Number of rail items that fit the window height; the others go into the overflow menu
    val maxVisibleItemCount = remember(windowInfo.containerSize) {
        // Example: an 800dp window uses a 48dp header, leaving 800 - 72 - 48 = 680dp, enough for
        // every 56dp item. A 400dp window uses a 56dp header, leaving 272dp. Five items need
        // 280dp, so (272 - 68) / 56 = 3 stay visible and 2 move to the menu.
        val windowHeight = with(density) { windowInfo.containerSize.height.toDp() }.value.toInt()
        val headerHeight = if (windowHeight > 700) 48 else 56
        val availableHeight = windowHeight - 72 - headerHeight
        var itemCount = navItems.size
        if (itemCount * 56 > availableHeight - 12) {
            val fittingCount = ((availableHeight - 68) / 56).coerceAtLeast(2)
            // Truncate only when at least two items would move, so the menu never holds a single
            // item. When truncating, at least two items always stay on the rail.
            if (itemCount - fittingCount > 1) {
                itemCount = fittingCount
            }
        }
        itemCount
    }
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val items = navItems
    val visibleItems = items.take(maxVisibleItemCount)
    val menuItems = items.drop(maxVisibleItemCount)
    val hasMenuItems = visibleItems.size != items.size

    Row {
        Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
            NavigationRail(
                modifier = Modifier.padding(top = 64.dp, bottom = 16.dp),
                containerColor = colors.background
            ) {
                MeteoNavigationRailContent(
                    visibleItems,
                    hasMenuItems,
                    menuItems,
                    currentDestination,
                    onReselectedNavigationRailItem,
                    scope,
                    service,
                    navController,
                    colors,
                    showDialog
                ).Content(this)
            }
        }
        // The menu is composed only while it is open; dismissing it resets the flag.
        if (showDialog.value) {
            DropdownMenu(
                expanded = showDialog.value,
                onDismissRequest = { showDialog.value = false },
                containerColor = colors.background
            ) {
                MeteoDropdownMenuContent(
                    menuItems,
                    currentDestination,
                    onReselectedNavigationRailItem,
                    scope,
                    service,
                    navController,
                    colors,
                    showDialog
                ).Content(this)
            }
        }
    }
}

@Composable
fun NavController.OnStandardScreenNavigation(
    onStandardNavigation: () -> Unit
) {
    val backStackEntry by currentBackStackEntryAsState()
    // Runs on the first composition and again each time the current back stack entry changes.
    LaunchedEffect(backStackEntry) {
        onStandardNavigation()
    }
}

@Composable
fun RestoringStateBackHandler(navController: NavController) {
    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
    BackHandler(
        enabled = currentNavBackStackEntry?.destination?.hasRoute<FavoritesRoute>() == false,
        onBack = navController::popBackStack
    )
}

/**
 * Decided by the destination's parent graph. Destinations without a parent or under any other
 * graph give null.
 */
fun NavDestination.navLevel(): MeteoNavLevel1? {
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
 * that tab's back stack (written from its callers, the reselection handlers above).
 */
fun NavController.isInRouteAtBottomOfRoutesBackStack(item: NavItem): Boolean {
    val destination = currentDestination ?: return false
    val tabGraph = destination.parent ?: return false
    return tabGraph.hasRoute(item::class) && tabGraph.startDestinationId == destination.id
}

fun NavController.navigateToTab(tab: NavItem) {
    this.navigate(tab.route, navOptions {
        // Clears HomeRoute and everything above it before the tab is pushed, so switching tabs
        // does not stack up entries.
        popUpTo(HomeRoute.INSTANCE) {
            inclusive = true
        }
    })
}

fun NavController.navigateToTabRoute(tab: NavItem) {
    // Plain navigate with no pop options, so each call adds an entry on top of the current back
    // stack.
    when (tab) {
        HomeRoute.INSTANCE -> navigate(HomeRoute.INSTANCE.route)
        MapsRoute2.INSTANCE -> navigate(MapsRoute2.route)
        FavoritesRoute2.INSTANCE -> navigate(FavoritesRoute2.route)
        BackgroundRoute.INSTANCE -> navigate(BackgroundRoute.route)
        MoreItem.INSTANCE -> navigate(MoreItem.route)
    }
}

/*
 * Graph contents that capture nothing (compiled as singletons, which the graph builders name):
 * each screen gets its view model from the graph entry.
 */
val favoritesSearchContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FavoriteSearchScreen.Content(hiltViewModel(), currentComposer, 0)
}

val homeLocationSearchContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomeLocationSearchScreenKt.HomeLocationSearchScreen(hiltViewModel(), currentComposer, 0)
}

val homeFavoriteSearchContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomeFavoriteSearchScreenKt.HomeFavoriteSearchScreen(hiltViewModel(), currentComposer, 0)
}

val weatherForecastContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<WeatherForecast>()
    WeatherForecastScreenKt.WeatherForecastScreen(route.year, route.month, route.day, hiltViewModel(), currentComposer, 0, 0)
}

val animationSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AnimationsSettingsScreenKt.AnimationsSettingsScreen(hiltViewModel(), currentComposer, 0)
}

val darkModeSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DarkModeSettingsScreenKt.DarkModeSettingsScreen(hiltViewModel(), currentComposer, 0)
}

val favoritesSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FavoritesSettingsScreenKt.FavoritesSettingsScreen(hiltViewModel(), currentComposer, 0)
}

val homePageSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomePageSettingsScreenKt.HomePageSettingsScreen(hiltViewModel(), currentComposer, 0)
}

val pushLocationSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PushLocationSettingsScreenKt.PushLocationSettingsScreen(hiltViewModel(), currentComposer, 0)
}

/**
 * The push settings content of the More graph, the one content there that takes the push
 * permission state (written from its caller, the More graph builder).
 */
fun pushSettingsContent(pushPermissionsState: PushPermissionsState): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PushSettingsScreen(pushPermissionsState)
}
