package ch.srf.meteo.feature.maps

/** A state of the maps tab's rain teaser label. */
interface MapsLabel
