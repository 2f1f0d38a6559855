package ch.srf.meteo.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Defaults let this destination be built from cmsUrn alone.
 */
@Serializable
data class CmsWebContentScreen(
  val cmsUrn: String,
  val isLightVariant: Boolean = false,
  val isPullToRefreshEnabled: Boolean = true,
  val title: String? = null,
  val isSharingEnabled: Boolean = true,
) : NavDestination {
    /** Looked up by kotlinx-serialization at run time (the build runs no serialization plugin). */
    companion object {
        fun serializer(): KSerializer<CmsWebContentScreen> = CmsWebContentScreenSerializer
    }
}
