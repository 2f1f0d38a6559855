package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded routes stable if this class moves.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.Home")
data class Home(val useCase: String? = null) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<Home> = HomeRouteSerializer
    }
}
