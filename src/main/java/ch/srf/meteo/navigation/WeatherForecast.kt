package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Every date part defaults to null, so this route can open without a date.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.WeatherForecast")
data class WeatherForecast(
    val year: String? = null,
    val month: String? = null,
    val day: String? = null,
) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<WeatherForecast> = WeatherForecastRouteSerializer
    }
}
