package ch.srf.meteo.feature.maps

import ch.srf.android.teaser.model.TeaserGroup
import java.time.Instant

/**
 * Teaser groups for the map, together with the instant they were last updated.
 */
data class MapTeaserGroups(
    val groups: List<TeaserGroup>,
    val updatedAt: Instant)
