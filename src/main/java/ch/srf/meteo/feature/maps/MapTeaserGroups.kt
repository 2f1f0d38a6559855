/*
 * Pairs a list of map teaser groups with the instant they were updated.
 */
package ch.srf.meteo.feature.maps

import ch.srf.meteo.data.mapteaser.model.MapTeaserGroup
import java.time.Instant

data class MapTeaserGroups(
    val groups: List<MapTeaserGroup>,
    val updatedAt: Instant)
