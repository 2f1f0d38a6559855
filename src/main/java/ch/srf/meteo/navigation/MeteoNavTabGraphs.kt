/*
 * Four tab graphs each register their destinations on the NavGraphBuilder passed to them. For each
 * route class, a graph wraps a content object in composableLambdaInstance and casts it with
 * asContent to the type the destination builder takes. It then builds a
 * ComposeNavigatorDestinationBuilder on the provider's ComposeNavigator, adds any deep links, and
 * hands the builder to destination. The view model, callbacks and permission state a graph holds
 * are captured by its content objects when the graph is built, not when a screen is shown.
 */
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
 * registers.
 */

/**
 * A composable content lambda, as the destination builder takes it. The cast is left
 * unchecked: a checked cast to a function type asks for the lambda's arity, which a composable
 * lambda (a function of every arity) does not report as 4.
 */
private fun Any.asContent(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = uncheckedCast()

/**
 * The suppression covers the unchecked cast below: the type is erased at run time, so a wrong type
 * would only fail where the value is first used as that type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T

/** The maps tab: the maps overview, the rain map (with its deep links), CMS pages and map pages. */
class MapsTabGraph(
    val viewModel: MainViewModel,
    val scheme: String,
    val onRequestAuthentication: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers the maps overview, the rain map, CMS pages and map pages, in that order, each with
     * an empty map of argument types.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // composableLambdaInstance takes a fixed key, a tracking flag and the content object; the
        // key keeps the lambda's identity stable across recompositions.
        val mapsContent = composableLambdaInstance(1804677132, true, RainAndMapsContent(viewModel, 1)).asContent()
        val provider = navGraphBuilder.provider
        // The maps overview gets no deep links, so its builder goes straight to destination.
        val mapsHandler = ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), MapsRoute::class, emptyMap(), mapsContent
        )
        navGraphBuilder.destination(mapsHandler)
        // Only the rain map destination gets deep links. The first uses the caller's
        // scheme; the other two match any host on the fixed paths.
        val navDeepLinks = listOf(
            navDeepLink { uriPattern = scheme + "://" + MapsRoute2.route + "/rain" },
            navDeepLink { uriPattern = "https://{host}.weather.example/meteo/radar" },
            navDeepLink { uriPattern = "https://{host}.weather.example/meteo/niederschlags-prognose" },
        )
        // The rain map uses the same content class as the overview, but as its own instance under
        // its own key.
        val rainMapContent = composableLambdaInstance(-503231421, true, RainAndMapsContent(viewModel, 2)).asContent()
        val rainMapHandler = ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), RainMapRoute::class, emptyMap(), rainMapContent
        )
        // Deep links must go onto the builder before destination below, which builds the rain map
        // destination from it; links added later would not reach the graph.
        for (deepLink in navDeepLinks) {
            rainMapHandler.deepLink(deepLink)
        }
        navGraphBuilder.destination(rainMapHandler)
        // CmsWebContentScreen is registered again in the background and More graphs, each time
        // with its own content instance and key.
        val cmsWebContent = composableLambdaInstance(-1922555452, true, NavRouteContent(viewModel, onRequestAuthentication, 7)).asContent()
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), CmsWebContentScreen::class, emptyMap(), cmsWebContent
        ))
        // Map::class is this package's Map route, which takes precedence over Kotlin's
        // default-imported Map; MapRouteSerializer maps it onto CmsWebContentScreen's elements.
        val mapContent = composableLambdaInstance(953087813, true, NavRouteContent(viewModel, onRequestAuthentication, 8)).asContent()
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), Map::class, emptyMap(), mapContent
        ))
    }
}

/** The favourites tab: the favourites list, its search and the local forecast. */
class FavoritesTabGraph(
    val viewModel: MainViewModel,
    val pushState: PushPermissionsState,
    val showInAppRatingDialog: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers the favourites list, its search and the local forecast. The search destination
     * takes the ready favoritesSearchContent value instead of a composableLambdaInstance built
     * here.
     */
    override fun invoke(outerGraph: NavGraphBuilder) {
        val favoritesContent = composableLambdaInstance(-343723699, true, NavScreenContent(viewModel, pushState, 2)).asContent()
        val provider = outerGraph.provider
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), FavoritesRoute::class, emptyMap(), favoritesContent
        ))
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), FavoritesSearchRoute::class, emptyMap(),
            favoritesSearchContent
        ))
        // The local forecast content captures the rating dialog callback, the push permission
        // state and the view model when this graph is built.
        val localForecastContent = composableLambdaInstance(224011013, true, LocalForecastContent(showInAppRatingDialog, pushState, viewModel, 1)).asContent()
        outerGraph.destination(ComposeNavigatorDestinationBuilder(
            provider.getNavigator(ComposeNavigator::class.java), LocalForecast::class, emptyMap(), localForecastContent
        ))
    }
}

/** The background tab: the background screen and the CMS pages it opens. */
class BackgroundTabGraph(val viewModel: MainViewModel, val onRequestAuthentication: (String) -> Unit) : (NavGraphBuilder) -> Unit {
    /**
     * This graph builds its content objects first and wraps them in composableLambdaInstance only
     * inside each destination call.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        val backgroundContent = NavRouteContent(viewModel, onRequestAuthentication, 3)
        val provider = navGraphBuilder.provider
        // getNavigator is called once per destination; both calls return the provider's single
        // ComposeNavigator.
        val backgroundNavigator = provider.getNavigator(ComposeNavigator::class.java)
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(backgroundNavigator, BackgroundDestination::class, emptyMap(), composableLambdaInstance(1802842766, true, backgroundContent).asContent()))
        val cmsWebContent = NavRouteContent(viewModel, onRequestAuthentication, 4)
        val cmsWebNavigator = provider.getNavigator(ComposeNavigator::class.java)
        navGraphBuilder.destination(ComposeNavigatorDestinationBuilder(cmsWebNavigator, CmsWebContentScreen::class, emptyMap(), composableLambdaInstance(-505065787, true, cmsWebContent).asContent()))
    }
}

/** The More tab: the More screen, its settings screens, CMS pages and About us (with its deep link). */
class MoreTabGraph(
    val viewModel: MainViewModel,
    val activity: Activity,
    val pushPermissionsState: PushPermissionsState,
    val onRequestAuthentication: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers nine destinations in order: More, the animation, dark mode, favourites and home
     * page settings, push settings, push per place, CMS pages and About us.
     * provider[ComposeNavigator::class] is the same lookup as getNavigator in the graphs above.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {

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
        // The push settings content is built from the push permission state each time this graph
        // is built; the other settings screens take ready content values.
        val pushSettingsContent = pushSettingsContent(pushPermissionsState)
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                PushSettingsRoute::class,
                emptyMap(),
                pushSettingsContent,
            ),
        )
        // PushLocationSettings is the route that PushSettingsContent navigates to with a place's
        // id.
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                PushLocationSettings::class,
                emptyMap(),
                pushLocationSettingsContent,
            ),
        )
        val cmsWebContent = composableLambdaInstance(1715491084, true, NavRouteContent(viewModel, onRequestAuthentication, 5)).asContent()
        navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                CmsWebContentScreen::class,
                emptyMap(),
                cmsWebContent,
            ),
        )
        // About us is the only More destination with a deep link; any host on the fixed path opens
        // it.
        val aboutUsDeepLinks = listOf(navDeepLink { uriPattern = "https://{host}.broadcaster.example/meteo/ueber-uns" })
        val aboutUsContent = composableLambdaInstance(296167053, true, NavRouteContent(viewModel, onRequestAuthentication, 6)).asContent()
        val aboutUsDestination = ComposeNavigatorDestinationBuilder(
            navGraphBuilder.provider[ComposeNavigator::class],
            AboutUsDestination::class,
            emptyMap(),
            aboutUsContent,
        )
        // As in the maps graph, the link is added before destination builds the About us
        // destination from this builder.
        for (deepLink in aboutUsDeepLinks) {
            aboutUsDestination.deepLink(deepLink)
        }
        navGraphBuilder.destination(aboutUsDestination)
    }
}
