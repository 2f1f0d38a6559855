/*
 * Holds one map teaser's type, title, region, flags, optional collection title, light and dark
 * image URIs and detail URN.
 */
package ch.srf.meteo.data.mapteaser.model

import ch.srf.android.network.UrnResource

data class MapTeaser(
    val type: MapTeaserType,
    val title: MapTeaserTitle,
    val region: MapTeaserRegion,
    val isNew: Boolean,
    val visible: Boolean,
    val collectionTitle: String?,
    val lightImage: MapTeaserLightImage,
    val darkImage: MapTeaserDarkImage,
    val detailPageUrn: UrnResource.Srf
)
