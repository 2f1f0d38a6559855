/*
 * Bundles an SRF URN with a title and an anchor, either of which may be null.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource

data class SeoUrlData(
    val urn: UrnResource.Srf,
    val title: String?,
    val anchor: String?,
)
