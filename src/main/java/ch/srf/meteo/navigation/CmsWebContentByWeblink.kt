package ch.srf.meteo.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route of a CMS page opened by its web link (category and article name).
 */
@Serializable
@SerialName("ch.srf.meteo.navigation.Route.CmsWebContentByWeblink")
data class CmsWebContentByWeblink(
    val categoryName: String,
    val articleName: String,
) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<CmsWebContentByWeblink> = CmsWebContentByWeblinkSerializer
    }
}
