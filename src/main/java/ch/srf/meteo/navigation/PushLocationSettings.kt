package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the route key stable if this class moves.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.PushLocationSettings")
data class PushLocationSettings(val locationId: String) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<PushLocationSettings> = PushLocationSettingsRouteSerializer
    }
}
