/*
 * Turns a click payload of unknown type into a navigation action, with the integer kind fixed at
 * construction choosing both the branch and the type the payload is cast to. A payload that does
 * not match its branch's cast throws ClassCastException. Kinds 1 and 6, and any kind not matched
 * by another branch, hand a newly favoured location id back to the previous back stack entry and
 * pop. The default branch instead opens the local forecast when the location was not newly
 * favoured. The other kinds navigate to the local forecast, a map page, the weather forecast or a
 * URN target.
 */
package ch.srf.meteo.feature.favorites

import androidx.navigation.NavController
import androidx.navigation.navOptions
import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.headline.ArticleTeaser
import ch.srf.meteo.data.headline.HeadlineItem
import ch.srf.meteo.data.headline.WeatherForecastQuote
import ch.srf.meteo.data.headline.WeatherWatchTeaser
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.navigation.Home
import ch.srf.meteo.navigation.LocalForecast
import ch.srf.meteo.navigation.Map
import ch.srf.meteo.navigation.WeatherForecast
import ch.srf.meteo.navigation.navigateToUrn

// Shared click handler; kind selects which screen's action is performed.
class FavoriteActionHandler(
    val navController: NavController,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (kind) {
            // Kind 0 reuses the extension from FavoriteDateHandler.kt with a null date, so the
            // forecast route gets no date argument.
            0 -> navController.navigateToLocalForecast(action as FavoriteWeatherLocation, null)

            1, 6 -> {
                val clickedLocation = action as ClickedLocation
                // Any status other than NewlyFavored is ignored in this branch, so the click does
                // nothing.
                if (clickedLocation.favoriteStatus == ClickedLocationFavoriteStatus.NewlyFavored) {
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set("addedFavoriteLocationId", clickedLocation.locationId.value)
                    // The id is written before popping because the previous entry becomes the
                    // current one once the pop happens. With no previous entry, the set is skipped
                    // but the pop still runs.
                    navController.popBackStack()
                }
            }

            // HomeWeatherLocation payloads open the forecast directly by id, with no date.
            2 -> navController.navigate(LocalForecast((action as HomeWeatherLocation).id.value, null))

            3 -> {
                val teaser = action as MapTeaser
                // The route carries the teaser's detail page URN as a string, with pull to refresh
                // on and sharing off.
                navController.navigate(
                    Map(
                        teaser.detailPageUrn.toString(),
                        title = teaser.title.value,
                        isPullToRefreshEnabled = true,
                        isSharingEnabled = false,
                    )
                )
            }

            4 -> {
                // Teasers open their own URN. A forecast quote ignores its content and opens
                // WeatherForecast with every argument null. A HeadlineItem of any other subtype
                // leads to no navigation.
                when (val headline = action as HeadlineItem) {
                    is WeatherWatchTeaser -> navController.navigateToUrn(headline.teaser.urn)

                    is ArticleTeaser -> navController.navigateToUrn(headline.teaser.urn)

                    is WeatherForecastQuote -> navController.navigate(WeatherForecast(null, null, null))
                }
            }

            // Kind 5 expects the payload to already be an Srf URN resource.
            5 -> navController.navigateToUrn(action as UrnResource.Srf)

            else -> {
                val location = action as ClickedLocation
                if (location.favoriteStatus == ClickedLocationFavoriteStatus.NewlyFavored) {
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set("addedFavoriteLocationId", location.locationId.value)
                    navController.popBackStack()
                } else {
                    // Any other status opens the forecast, clearing entries above Home (the home
                    // graph's start) but keeping it. launchSingleTop stops a second forecast being
                    // stacked on an identical top entry.
                    navController.navigate(
                        LocalForecast(location.locationId.value, null),
                        navOptions {
                            launchSingleTop = true
                            popUpTo<Home>()
                        },
                    )
                }
            }
        }
    }
}
