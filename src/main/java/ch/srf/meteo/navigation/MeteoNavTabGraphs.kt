package ch.srf.meteo.navigation

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navDeepLink
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel

/*
 * The nested graphs of the maps, favourites, background and More tabs, which MeteoNavHostBuilder
 * registers (their bodies were kinds of the shared lambda classes ScreenLambda, LambdaDispatcher
 * and PlayerLambdaFunction, moved here).
 */

/**
 * A compiled composable content lambda, as the destination builder takes it. The cast is left
 * unchecked: a checked cast to a function type asks for the lambda's arity, which a composable
 * lambda (a function of every arity) does not report as 4.
 */
private fun Any.asContent(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = uncheckedCast()

@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T

/** The maps tab: the maps overview, the rain map (with its deep links), CMS pages and map pages. */
class MapsTabGraph(val captured1: Any?, val captured2: Any?, val captured3: Any?) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        val appBuilder = captured1 as MainViewModel
        val deepLinkPattern = captured2 as String
        val onNavigate = captured3 as Function1<*, *>
        val navGraphBuilder = p1 as NavGraphBuilder
        val mapsContent = composableLambdaInstance(1804677132, true, RainAndMapsContent(appBuilder, 1)).asContent()
        val provider = navGraphBuilder.provider
        val mapsHandler = ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), MapsRoute::class, emptyMap(), mapsContent
        )
        navGraphBuilder.destination(mapsHandler)
        // Only the rain map destination gets deep links. The first uses the caller's
        // pattern; the other two match any host on the fixed paths.
        val navDeepLinks = listOf(
            navDeepLink { uriPattern = deepLinkPattern + "://" + MapsRoute2.route + "/rain" },
            navDeepLink { uriPattern = "https://{host}.weather.example/meteo/radar" },
            navDeepLink { uriPattern = "https://{host}.weather.example/meteo/niederschlags-prognose" },
        )
        val rainMapContent = composableLambdaInstance(-503231421, true, RainAndMapsContent(appBuilder, 2)).asContent()
        val rainMapHandler = ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), RainMapRoute::class, emptyMap(), rainMapContent
        )
        // Deep links are attached before the destination is added to the graph.
        for (deepLink in navDeepLinks) {
            rainMapHandler.deepLink(deepLink)
        }
        navGraphBuilder.destination(rainMapHandler)
        val onRadarArgsChanged = composableLambdaInstance(-1922555452, true, NavRouteContent(appBuilder, onNavigate, 7)).asContent()
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), CmsWebContentScreen::class, emptyMap(), onRadarArgsChanged
        ))
        val onSavedStateChanged = composableLambdaInstance(953087813, true, NavRouteContent(appBuilder, onNavigate, 8)).asContent()
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), Map::class, emptyMap(), onSavedStateChanged
        ))
    }
}

/** The favourites tab: the favourites list, its search and the local forecast. */
class FavoritesTabGraph(val captured1: Any?, val captured2: Any?, val captured3: Any?) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        val appBuilder = captured1 as MainViewModel
        val pushState = captured2 as PushPermissionsState
        val callback = captured3 as Function0<*>
        val outerGraph = p1 as NavGraphBuilder
        val favoritesContent = composableLambdaInstance(-343723699, true, NavScreenContent(appBuilder, pushState, 2)).asContent()
        val provider = outerGraph.provider
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), FavoritesRoute::class, emptyMap(), favoritesContent
        ))
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), FavoritesSearchRoute::class, emptyMap(),
            favoritesSearchContent
        ))
        val localForecastContent = composableLambdaInstance(224011013, true, LocalForecastContent(callback, pushState, appBuilder, 1)).asContent()
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), LocalForecast::class, emptyMap(), localForecastContent
        ))
    }
}

/** The background tab: the background screen and the CMS pages it opens. */
class BackgroundTabGraph(val first: Any?, val second: Any?) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        val _viewModel = this.first as MainViewModel
        val _self = this.second as Function1<Any?, Any?>
        val it = p1 as NavGraphBuilder
        // Both destinations share one MainViewModel and callback. Only the handler passed
        // to NavRouteContent, 3 or 4, differs between them.
        val content = NavRouteContent(_viewModel, _self, 3)
        val provider = it.provider
        val navigator = provider.getNavigator(ComposeNavigator::class.java)
        it.destination(ComposeNavigatorDestinationBuilder(navigator, BackgroundDestination::class, emptyMap(), composableLambdaInstance(1802842766, true, content).asContent()))
        val content_1 = NavRouteContent(_viewModel, _self, 4)
        val navigator_1 = provider.getNavigator(ComposeNavigator::class.java)
        it.destination(ComposeNavigatorDestinationBuilder(navigator_1, CmsWebContentScreen::class, emptyMap(), composableLambdaInstance(-505065787, true, content_1).asContent()))
        return Unit
    }
}

/** The More tab: the More screen, its settings screens, CMS pages and About us (with its deep link). */
class MoreTabGraph(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        val viewModel = first as MainViewModel
        val activity = second as Activity
        val pushPermissionsState = third as PushPermissionsState
        val onFragmentFinish = fourth as Function1<*, *>
        val navGraphBuilder = p1 as NavGraphBuilder

        // Each destination is keyed by its route class with an empty type map and built on the
        // ComposeNavigator taken from the builder's provider.
        val moreContent = composableLambdaInstance(-345558065, true, NavScreenContent(viewModel, activity, 1)).asContent()
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                MoreRoute::class,
                emptyMap(),
                moreContent,
            ),
        )
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                AnimationSettingsDestination::class,
                emptyMap(),
                animationSettingsContent,
            ),
        )
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                DarkModeSettingsRoute::class,
                emptyMap(),
                darkModeSettingsContent,
            ),
        )
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                FavoritesSettingsRoute::class,
                emptyMap(),
                favoritesSettingsContent,
            ),
        )
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                HomePageSettingsRoute::class,
                emptyMap(),
                homePageSettingsContent,
            ),
        )
        // Only the push settings destination receives pushPermissionsState.
        val pushSettingsContent = pushSettingsContent(pushPermissionsState)
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                PushSettingsRoute::class,
                emptyMap(),
                pushSettingsContent,
            ),
        )
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                PushLocationSettings::class,
                emptyMap(),
                pushLocationSettingsContent,
            ),
        )
        val cmsWebContent = composableLambdaInstance(1715491084, true, NavRouteContent(viewModel, onFragmentFinish, 5)).asContent()
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                CmsWebContentScreen::class,
                emptyMap(),
                cmsWebContent,
            ),
        )
        // The {host} placeholder lets the host prefix vary, so links to this path on any
        // matching host open About Us.
        val aboutUsDeepLinks = listOf(navDeepLink { uriPattern = "https://{host}.broadcaster.example/meteo/ueber-uns" })
        val aboutUsContent = composableLambdaInstance(296167053, true, NavRouteContent(viewModel, onFragmentFinish, 6)).asContent()
        val aboutUsDestination = ComposeNavigatorDestinationBuilder(
            navGraphBuilder.provider[ComposeNavigator::class],
            AboutUsDestination::class,
            emptyMap(),
            aboutUsContent,
        )
        // Deep links must be attached before destination() builds the entry. Links added to
        // the builder afterwards would not reach the graph.
        for (deepLink in aboutUsDeepLinks) {
            aboutUsDestination.deepLink(deepLink)
        }
        navGraphBuilder.destination(aboutUsDestination)
        Unit
    }
}
