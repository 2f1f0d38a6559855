/*
 * Holds the loaded rain map state, which RainMapScreenContent draws as the map, timeline and
 * legend: connectivity, whether favorites are drawn, the favorites, and the map data.
 */
package ch.srf.meteo.feature.rain

import app.map.legend.MapData
import java.util.ArrayList

data class RainMapContent(
    @JvmField val isOnline: Boolean,
    val doShowFavoritesOnMaps: Boolean,
    val favorites: ArrayList<Any>,
    val mapData: MapData,
) : RainState {
    override fun isOnline(): Boolean = isOnline

    override fun toString(): String =
        "Content(isOnline=" + isOnline + ", doShowFavoritesOnMaps=" + doShowFavoritesOnMaps +
            ", favorites=" + favorites + ", mapData=" + mapData + ")"
}
