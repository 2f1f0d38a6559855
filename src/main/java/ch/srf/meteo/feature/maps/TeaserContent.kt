package ch.srf.meteo.feature.maps

/** The rain teaser's content on the maps tab. */
sealed interface TeaserContent : MapsMarker {
    data object Idle : TeaserContent
    data object Error : TeaserContent
}
