/*
 * Pairs rain map data with favorite locations as teaser content; toString labels it Content.
 */
package ch.srf.meteo.feature.maps

import app.map.legend.MapData

data class MapsContent(val mapData: MapData, val favorites: List<*>) : TeaserContent {
    override fun toString(): String = "Content(mapData=$mapData, favorites=$favorites)"
}
