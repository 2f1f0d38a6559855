/*
 * Camera bounds, zoom limit and scroll switch for a map; scrolling defaults to on.
 */
package ch.srf.meteo.feature.common.map

import org.maplibre.android.geometry.LatLngBounds

data class MapUiSettings(
    val isScrollingEnabled: Boolean = true,
    val zoomLimit: ZoomLimit,
    val bounds: LatLngBounds
)
