package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * locationId is required; an omitted initialHour decodes as null.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.LocalForecast")
data class LocalForecast(
    val locationId: String,
    val initialHour: String? = null,
) : NavDestination
