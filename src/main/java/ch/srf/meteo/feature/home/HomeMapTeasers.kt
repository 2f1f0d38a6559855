/*
 * Pairs left and right map teasers with the instant of their update.
 */
package ch.srf.meteo.feature.home

import ch.srf.meteo.data.mapteaser.model.MapTeaser
import java.time.Instant

data class HomeMapTeasers(
    val left: MapTeaser,
    val right: MapTeaser,
    val updatedAt: Instant
)
