/*
 * Turns a location plus a date click into a LocalForecast navigation, with kind choosing the
 * payload types. Kind 0 expects a FavoriteWeatherLocation and a non-null LocalDate. Kind 1 expects
 * a HomeWeatherLocation and a nullable LocalDateTime. Any other kind does nothing.
 */
package ch.srf.meteo.feature.favorites

import androidx.navigation.NavController
import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.dateTimeOf
import ch.srf.meteo.navigation.LocalForecast
import java.time.LocalDate
import java.time.LocalDateTime

// Shared date click handler; kind selects which screen's action is performed.
class FavoriteDateHandler(
    val navController: NavController,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(location: Any?, selectedDate: Any?) {
        when (kind) {
            0 ->
                navController.navigateToLocalForecast(
                    location as FavoriteWeatherLocation,
                    selectedDate as LocalDate,
                )

            // The date-time is formatted as it stands; a null date gives the route a null date
            // argument.
            1 ->
                navController.navigate(
                    LocalForecast(
                        (location as HomeWeatherLocation).id.value,
                        (selectedDate as LocalDateTime?)?.format(ForecastDates.isoLocalDateTimeFormat),
                    )
                )
        }
    }
}

fun NavController.navigateToLocalForecast(
    location: FavoriteWeatherLocation,
    selectedDate: LocalDate?,
) {
    // A null selectedDate short-circuits the whole chain to null. Otherwise the date goes through
    // ForecastDates.forDate, then dateTimeOf, and is formatted with the same ISO local date-time
    // format as kind 1.
    navigate(
        LocalForecast(
            location.id.value,
            selectedDate?.let(ForecastDates::forDate)?.let(::dateTimeOf)
                ?.format(ForecastDates.isoLocalDateTimeFormat)
        )
    )
}
