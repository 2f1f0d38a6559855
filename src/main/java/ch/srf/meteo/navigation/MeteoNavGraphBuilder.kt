/*
 * Registers the app's screens on a NavGraphBuilder, each keyed by a route type, and attaches the
 * deep-link URI patterns that open them, built from the app scheme or from web paths. The class is
 * itself a (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building
 * lambda is expected. The constructor values are shared by every destination it registers.
 */
package ch.srf.meteo.navigation

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel

class MeteoNavGraphBuilder(
    val scheme: String,
    val onRequiredAppUpdateDismissed: () -> Unit,
    val viewModel: MainViewModel,
    val showInAppRatingDialog: () -> Unit,
    val pushPermissionsState: PushPermissionsState,
    val onRequestAuthentication: (String) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.apply {
            composable<Home>(
                deepLinks = listOf(navDeepLink { uriPattern = "${scheme}://home/{useCase}" })
            ) {
                // Inside a composable block, this is the animated content scope and it is the back
                // stack entry; both are handed to the screen content along with the current
                // composer.
                NavScreenContent(onRequiredAppUpdateDismissed, viewModel).invoke(this, it, currentComposer, 0)
            }

            composable<HomeLocationSearchRoute>(deepLinks = emptyList(), content = homeLocationSearchContent)

            composable<HomeFavoriteSearchRoute>(deepLinks = emptyList(), content = homeFavoriteSearchContent)

            // The app-scheme link fills locationId from the path and initialHour from the query;
            // the web link fills host, locationName and locationId.
            composable<LocalForecast>(
                deepLinks = listOf(
                    navDeepLink { uriPattern = "${scheme}://home/localforecast/{locationId}?initialHour={initialHour}" },
                    navDeepLink { uriPattern = "https://{host}.weather.example/meteo/wetter/{locationName}/{locationId}" }
                )
            ) {
                LocalForecastContent(showInAppRatingDialog, pushPermissionsState, viewModel, 0).invoke(this, it, currentComposer, 0)
            }

            composable<RainMapRoute>(deepLinks = emptyList()) {
                RainAndMapsContent(viewModel, 0).invoke(this, it, currentComposer, 0)
            }
            composable<WeatherForecast>(deepLinks = listOf(navDeepLink { uriPattern = "https://{host}.weather.example/meteo/wetterbericht" }), content = weatherForecastContent)

            composable<CmsWebContentScreen>(
                deepLinks = listOf(
                    navDeepLink { uriPattern = "${scheme}://home/landingpage/{cmsUrn}?title={title}" },
                    navDeepLink { uriPattern = "${scheme}://home/article/{cmsUrn}" }
                )
            ) {
                NavRouteContent(viewModel, onRequestAuthentication, 2).invoke(this, it, currentComposer, 0)
            }

            composable<Map>(deepLinks = emptyList()) {
                NavRouteContent(viewModel, onRequestAuthentication, 0).invoke(this, it, currentComposer, 0)
            }

            // This pattern has two segments after meteo, while the forecast web link has three and
            // the weather report link one, so their paths differ in segment count.
            composable<CmsWebContentByWeblink>(deepLinks = listOf(navDeepLink { uriPattern = "https://{host}.weather.example/meteo/{categoryName}/{articleName}" })) {
                NavRouteContent(onRequestAuthentication, viewModel).invoke(this, it, currentComposer, 0)
            }
        }
    }
}
