/*
 * Groups teasers under a title, which may be null for an untitled group.
 */
package ch.srf.meteo.data.mapteaser.model

data class MapTeaserGroup(
    val title: MapTeaserGroupTitle?,
    val teasers: List<MapTeaser>
)
