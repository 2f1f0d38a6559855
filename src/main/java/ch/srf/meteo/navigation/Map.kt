package ch.srf.meteo.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Omitted flags decode to their defaults: light variant off, pull-to-refresh and sharing on.
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.Map")
data class Map(
    val cmsUrn: String,
    val isLightVariant: Boolean = false,
    val isPullToRefreshEnabled: Boolean = true,
    val title: String? = null,
    val isSharingEnabled: Boolean = true,
) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<Map> = MapRouteSerializer
    }
}
