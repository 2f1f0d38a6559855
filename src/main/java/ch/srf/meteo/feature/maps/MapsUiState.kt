/*
 * Immutable maps screen state: refresh flag, teasers, rain-map marker and refresh interval.
 */
package ch.srf.meteo.feature.maps

import kotlin.time.Duration

internal data class MapsUiState(
    val isRefreshing: Boolean,
    val mapTeaserGroups: MapTeaserGroups,
    val rainMapData: MapsMarker,
    val refreshInterval: Duration,
)
