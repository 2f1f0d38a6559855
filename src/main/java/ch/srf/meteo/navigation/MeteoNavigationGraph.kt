/*
 * Hosts the app's navigation graph and the side navigation rail. MeteoNavGraph runs a NavHost with
 * every transition disabled, starting at HomeRoute, and keeps the graph builder across
 * recompositions until one of its inputs changes. MeteoNavigationRail follows the current back
 * stack entry and computes how many items fit the window height. It shows those items on the rail
 * and puts the rest in a dropdown menu; both parts share one open flag, coroutine scope, tracking
 * service and controller. The top-level lambdas are graph contents, one screen each.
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
import ch.srf.meteo.R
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
fun MeteoNavGraph(
    modifier: Modifier,
    mainViewModel: MainViewModel,
    pushPermissionState: PushPermissionsState,
    activity: Activity,
    showInAppRatingDialog: () -> Unit,
    onRequiredAppUpdateDismissed: () -> Unit,
    onRequestAuthentication: (String) -> Unit
) {
    val navController = LocalNavController.current
    // Read through stringResource, so it follows configuration changes; as a key of the remember
    // below, a new value rebuilds the graph builder.
    val scheme = stringResource(R.string.deeplink_scheme)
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
            scheme,
            onRequiredAppUpdateDismissed,
            mainViewModel,
            showInAppRatingDialog,
            pushPermissionState,
            onRequestAuthentication,
            activity
        ) {
            // Rebuilt only when one of the seven keys changes. Lambdas compare by identity, so a
            // caller that passes new lambda instances on each recomposition rebuilds the builder
            // each time.
            MeteoNavHostBuilder(
                scheme,
                onRequiredAppUpdateDismissed,
                mainViewModel,
                showInAppRatingDialog,
                pushPermissionState,
                onRequestAuthentication,
                activity
            )
        })
    // Composed after the NavHost and given the same controller.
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
    // Observed as state, so the destination passed to both rail and menu contents is updated on
    // every navigation; it is null until the controller has an entry.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    val windowInfo = LocalWindowInfo.current
    // Converts the container height from pixels to dp for the layout arithmetic below.
    val density = LocalDensity.current
    // Number of rail items that fit the window height; the others go into the overflow menu
    val maxVisibleItemCount = remember(windowInfo.containerSize) {
        // Example: an 800dp window uses a 48dp header, leaving 800 - 72 - 48 = 680dp, enough for
        // every 56dp item. A 400dp window uses a 56dp header, leaving 272dp. Five items need
        // 280dp, so (272 - 68) / 56 = 3 stay visible and 2 move to the menu.
        val windowHeight = with(density) { windowInfo.containerSize.height.toDp() }.value.toInt()
        // Windows taller than 700dp get the shorter 48dp header.
        val headerHeight = if (windowHeight > 700) 48 else 56
        val availableHeight = windowHeight - 72 - headerHeight
        var itemCount = navItems.size
        // All items stay when they fit with 12dp to spare; for example, 5 items need 280dp, which
        // fits in 680dp.
        if (itemCount * 56 > availableHeight - 12) {
            // This step reserves 68dp instead of 12dp and never goes below 2; for example, (100 -
            // 68) / 56 is 0, which is raised to 2.
            val fittingCount = ((availableHeight - 68) / 56).coerceAtLeast(2)
            // Truncate only when at least two items would move, so the menu never holds a single
            // item. When truncating, at least two items always stay on the rail.
            if (itemCount - fittingCount > 1) {
                itemCount = fittingCount
            }
        }
        itemCount
    }
    // Remembered without keys, so whether the menu is open survives recompositions and window
    // resizes; both contents receive it.
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // take and drop split at the same count, so every item is either on the rail or in the menu,
    // never both.
    val visibleItems = navItems.take(maxVisibleItemCount)
    val menuItems = navItems.drop(maxVisibleItemCount)
    // True exactly when the menu has at least one item, because take never returns more items than
    // the list holds.
    val hasMenuItems = visibleItems.size != navItems.size

    Row {
        Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
            // The 64dp top padding keeps the first rail item below the header space.
            NavigationRail(
                modifier = Modifier.padding(top = 64.dp, bottom = 16.dp),
                containerColor = colors.background
            ) {
                // Called with the rail's ColumnScope as receiver, so the items are laid out in a
                // column.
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
            // Always expanded while composed, since the surrounding if already requires the flag.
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

/*
 * Graph contents that capture nothing: each screen gets its view model from the graph entry.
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

/**
 * toRoute decodes the entry's arguments with the WeatherForecast serializer, so year, month and
 * day may each be null.
 */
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
 * permission state.
 */
fun pushSettingsContent(pushPermissionsState: PushPermissionsState): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PushSettingsScreen(pushPermissionsState)
}
