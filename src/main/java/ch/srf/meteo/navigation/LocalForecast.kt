package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * locationId is required; an omitted initialHour decodes as null.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.LocalForecast")
data class LocalForecast(
    val locationId: String,
    val initialHour: String? = null,
) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<LocalForecast> = LocalForecastSerializer
    }
}
