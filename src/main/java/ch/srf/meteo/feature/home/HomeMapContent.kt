/*
 * Home section state pairing map data and favorites with a refresh interval.
 */
package ch.srf.meteo.feature.home

import app.map.legend.MapData
import kotlin.time.Duration

data class HomeMapContent(
    val favorites: List<Any>,
    val mapData: MapData,
    val refreshInterval: Duration
) : HomeSectionState
